package dormerix.system;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import dormerix.core.Game;
import dormerix.ui.ScreenManager;

/**
 * Represents the main game's view and provides rough access to the graphics context.
 */
public class GameView
        extends GameCanvas {
    
    /**
     * Cleared once the view has been shown.
     */
    public boolean visible = true;
    
    /**
     * Is the screen being rendered?
     */
    public boolean shown = true;
    
    /**
     * Key held states.
     */
    protected boolean fireHeld = false,
            actionHeld = false,
            leftHeld = false,
            rightHeld = false;
    
    /**
     * Is the game paused right now?
     */
    public static boolean paused = false;
    private static int showCount = 0,
            hideCount = 0;
    
    /**
     * Pause count.
     */
    public static int pauseCount = 0;
    
    /**
     * Start count.
     */
    public static int startCount = 0;
    
    /*
     * Constructs and prepares the game's main view.
     */
    public GameView() {
        // false keeps key events flowing to keyPressed and keyReleased, including game keys.
        super(false);
        
        super.setFullScreenMode(false);
        super.setFullScreenMode(true);
        
        Game.hasPointerEvents = super.hasPointerEvents();
    }
    
    /*
     * A system event triggered to notify the device's hiding. 
     */
    protected void hideNotify() {
        // Does the same save, audio stop, key clear and sound pause as Application.pauseApp.
        hideCount++;
        
        shown = false;
        
        // pause the whole game
        
        if (Game.state != Game.STATE_MENU && ScreenManager.getDialog() == null) {
            Game.saveProgress();
        }
        Game.stopAudio();
        
        actionHeld = false;
        fireHeld = false;
        
        leftHeld = false;
        rightHeld = false;
        
        if (Game.soundManager != null) {
            Game.soundManager.pause();
        }
        
        // Setting paused makes a later startApp skip its setup.
        paused = true;
    }
    
    /*
     * A system event triggered to notify the device's displaying. 
     */
    protected void showNotify() {
        showCount++;
        shown = true;
        
        // paused is left unchanged here.
        Game.resume();
        
        visible = false;
    }
    
    /*
     * A key: held flags, then the engine.
     */
    public void keyPressed(int keyCode) {
        setHeld(keyCode, true);
        Game.keyPressed(keyCode, actionOf(keyCode));
    }

    public void keyReleased(int keyCode) {
        setHeld(keyCode, false);
    }

    /*
     * A tap goes to the engine.
     */
    public void pointerPressed(int x, int y) {
        Game.pointerPressed(x, y);
    }

    /**
     * Any action other than LEFT, RIGHT or FIRE sets actionHeld. This includes UP, DOWN and 0 for
     * keys with no game action.
     */
    private void setHeld(int keyCode, boolean held) {
        switch (actionOf(keyCode)) {
            case LEFT:
                leftHeld = held;
                break;
            case RIGHT:
                rightHeld = held;
                break;
            case FIRE:
                fireHeld = held;
                break;
            default:
                actionHeld = held;
        }
    }

    /**
     * getGameAction throws IllegalArgumentException for an invalid key code. That case maps to 0,
     * meaning no game action.
     */
    private int actionOf(int keyCode) {
        try {
            return super.getGameAction(keyCode);
        } catch (IllegalArgumentException exception) {
            return 0;
        }
    }

    /*
     * Returns the screen's height.
     */
    public final int screenHeight() {
        return super.getHeight();
    }
    
    /*
     * Returns the screen's width.
     */
    public final int screenWidth() {
        return super.getWidth();
    }
    
    /*
     * Returns the device's graphics object.
     */
    public final Graphics getCanvasGraphics() {
        return super.getGraphics();
    }
    
    /*
     * Flushes the view into the graphics context.
     */
    public final void flushBuffer() {
        super.flushGraphics();
    }
    
    /*
     * Returns whether the left key is held.
     */
    public final boolean isLeftHeld() {
        // Held if a key event set the flag or the polled state has the bit. getKeyStates latches
        // presses since its last call, so a short press still reports once.
        return leftHeld || (super.getKeyStates() & GameCanvas.LEFT_PRESSED) != 0;
    }
    
    /*
     * Returns whether the right key is held.
     */
    public final boolean isRightHeld() {
        return rightHeld || (super.getKeyStates() & GameCanvas.RIGHT_PRESSED) != 0;
    }
    
    /*
     * Returns the device's game action. 
     */
    public int getGameAction(int keyCode) {
        return super.getGameAction(keyCode);
    }
    
    /*
     * Returns whether the screen is shown. 
     */
    public boolean isShown() {
        return super.isShown();
    }
}
