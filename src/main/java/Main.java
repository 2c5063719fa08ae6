/*
 * MIDlet entry point that creates the canvas once and shows it on each start, where number keys 1
 * to 9 play MIDI sounds.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
    private Display display;    //Экран телефона
    private MyCanvas myCanvas;  //Холст
    
    public Main(){
        display=Display.getDisplay(this);
        myCanvas = new MyCanvas();
    }
    
    public void startApp() {
        // startApp also runs when resuming from a pause, so the canvas is shown again each time.
        display.setCurrent(myCanvas);
    }
    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    }
}
