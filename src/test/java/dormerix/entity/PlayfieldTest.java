/*
 * Checks that Playfield maps the field's 0 to 480 by 0 to 800 coordinates inside a smaller screen,
 * and that Sprite.update moves slow sprites the same distance right or left.
 */
package dormerix.entity;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.graphics.Bitmap;

/**
 * The field's fit on screens of other sizes, and level sprites that drift across it.
 */
public class PlayfieldTest {

    @Test
    public void theFieldFitsAScreenSmallerThanTheDesign() {
        // the layout drops the lane, so no game may run meanwhile
        dormerix.Midlet.stop();
        // The real size is restored and the layout rebuilt in finally, so a failed assert still
        // leaves later tests the normal layout.
        int width = dormerix.core.Game.screenWidth, height = dormerix.core.Game.screenHeight;
        try {
            dormerix.core.Game.screenWidth = 240;
            dormerix.core.Game.screenHeight = 400;
            Game.updateLayout();
            assertTrue(Playfield.screenX(0) >= 0 && Playfield.screenX(480) <= 240);
            assertTrue(Playfield.screenY(0) >= 0 && Playfield.screenY(800) <= 400);
        } finally {
            dormerix.core.Game.screenWidth = width;
            dormerix.core.Game.screenHeight = height;
            Game.updateLayout();
        }
    }

    @Test
    public void slowSpritesMoveAtTheirSpeedEitherWay() {
        Sprite right = new Sprite(), left = new Sprite();
        right.images = left.images = new Bitmap[1];
        right.speed = 10;
        left.speed = -10;
        left.x = 100;
        // With 30 ticks requested, ten updates at speed 10 move each sprite 3, right from 0 and
        // left from 100.
        Game.ticksRequested = 30;
        for (int tick = 0; tick < 10; tick++) {
            right.update();
            left.update();
        }
        assertEquals(3, right.x);
        assertEquals(97, left.x);
    }
}
