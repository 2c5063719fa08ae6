import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

//The program serves to study the work of audio in MIDI format
//В программе реализовано простейшее проигрывание звуков в формате MIDI 
//Pressing the button 1..9 will sound files 1.mid... 9.mid respectively
//Нажатие кнопки 1..9 будет проигрывать в звуки 1.mid... 9.mid соответственно


//Класс холста
public class MyCanvas extends Canvas{
    private Image imageSampler; //Фоновая картинка
    private Player player;    //Проигрыватель
    private InputStream inputStream; //Поток для считывание файлов
    
    public MyCanvas(){
        //Устанавливаем полноэкранный режим
        this.setFullScreenMode(true);
        //загрузка фонового изображения инетрфейса
        try{
            // The path is absolute, so 1.png is read from the JAR root.
            imageSampler=Image.createImage("/1.png");
        }catch(Exception Ex){}
    }
    
    public void paint(Graphics g) {
        //Рисуем фоновое изображение
        g.drawImage(imageSampler, 0, 0, Graphics.TOP|Graphics.LEFT);
        //Чтобы все перерисовывалось в реальном времени
        repaint();
    }
       
    //Метод проигрывающий мелодию по номеру (из файла)
    public void playSample(int index) {
        // Index 1..9 maps to resource /1.mid ... /9.mid at the JAR root; a missing file makes
        // createPlayer throw, and the catch below leaves no sound.
        try{
            //закрывается предыдущий плейер
            if(player!=null)player.close();

            //Создаём плейер из файла ресурса:
            player = Manager.createPlayer(this.getClass().getResourceAsStream("/"+Integer.toString(index)+".mid"), "audio/midi");
            // start() would also realize and prefetch on its own; a MediaException from any of
            // these steps ends in the catch.
            player.realize();//перевод плеера в состояние realized
            player.prefetch();//предзагружаем ноты
            player.start();//стартуем игрок
        }catch(Exception Ex){
            //Ошибки игнорируются
        }
    }
    //Переорпределяем обработчик нажатия клавиш
    public void keyPressed(int keyCode)
    {
        try{
            // Only digit keys 1..9 play; 0, * and # do nothing. The key digit is the file number,
            // so KEY_NUM5 plays /5.mid.
            switch (keyCode)
            {
                case Canvas.KEY_NUM1://Проигрываем мелодию из MIDI файла
                    playSample(1);
                    break;
                    case Canvas.KEY_NUM2://Проигрываем мелодию из MIDI файла
                    playSample(2);
                    break;
                    case Canvas.KEY_NUM3://Проигрываем мелодию из MIDI файла
                    playSample(3);
                    break;
                    case Canvas.KEY_NUM4://Проигрываем мелодию из MIDI файла
                    playSample(4);
                    break;
                    case Canvas.KEY_NUM5://Проигрываем мелодию из MIDI файла
                    playSample(5);
                    break;
                    case Canvas.KEY_NUM6://Проигрываем мелодию из MIDI файла
                    playSample(6);
                    break;
                    case Canvas.KEY_NUM7://Проигрываем мелодию из MIDI файла
                    playSample(7);
                    break;
                    case Canvas.KEY_NUM8://Проигрываем мелодию из MIDI файла
                    playSample(8);
                    break;
                    case Canvas.KEY_NUM9://Проигрываем мелодию из MIDI файла
                    playSample(9);
                        break;
                        
            }
        }catch(Exception Ex){ 
            //Ошибки игнорируются
        }
    }
}
