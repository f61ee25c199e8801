/*
 * Checks what the player sees while the launcher's commands drive movement, keys, the wheel and
 * health: the field of view widening with motion, the zoom key and spyglass easing it and the
 * mouse sensitivity down to a quarter, the wheel changing the zoom within limits, and the camera
 * lagging vertically. Every test starts from settle(), where the player is at rest and the FOV is
 * 70, and a config change takes effect only after FovController.applyConfigValues().
 */
package gh.cinefov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What the player sees: the field of view, the zoom and the camera. */
class ViewTest extends GameTest {

    @Test
    void movingFallingAndTurningWidenTheFovAndSprintingTakesOffItsPart() {
        // Moving sideways at 0.3 for 200 ticks pushes the FOV past 75, and sprinting at the same
        // speed brings it more than a degree lower again.
        play("move 0.3 0 0", "tick 200");
        float moving = fov();
        assertTrue(moving > 75, "moving: " + moving);
        play("sprint on", "tick 200");
        assertTrue(fov() < moving - 1, "sprinting: " + fov());
        play("sprint off", "move 0 -0.5 0", "tick 200");
        // Falling at 0.5 widens it past 72, and a single tick of a 30-degree turn after 400 ticks
        // at rest already lifts it above 70.5.
        assertTrue(fov() > 72, "falling: " + fov());
        play("move 0 0 0", "tick 400", "look 30 0", "tick 1");
        assertTrue(fov() > 70.5, "turning: " + fov());
    }

    @Test
    void withTheModOffTheFovIsTheGames() {
        ConfigLoader.config.enableMod = false;
        FovController.applyConfigValues();
        // Movement, falling and the zoom key all at once still leave exactly 70 with the mod off.
        play("move 0.3 -0.5 0", "press C", "tick 200");
        assertEquals(70.0f, fov());
    }

    @Test
    void zoomKeyEasesFovAndSensitivityDownAndBack() {
        play("press C", "tick 150");
        // The zoom is a quarter, 70 / 4 = 17.5 degrees, and sensitivity 0.5 falls below 0.15 (a
        // quarter of it is 0.125).
        assertEquals(70 / 4.0, fov(), 1.0);
        assertTrue(client.field_1690.method_42495().method_41753() < 0.15);
        play("release C", "tick 150");
        assertEquals(70, fov(), 1.0);
        assertEquals(0.5, client.field_1690.method_42495().method_41753(), 0.01);
        // The sensitivity set while not zoomed is the one that is scaled and restored: 0.8 goes to
        // 0.2 and back to 0.8, not to the earlier 0.5.
        play("sensitivity 0.8", "tick 20", "press C", "tick 150");
        assertEquals(0.2, client.field_1690.method_42495().method_41753(), 0.01);
        play("release C", "tick 150");
        assertEquals(0.8, client.field_1690.method_42495().method_41753(), 0.01);
    }

    @Test
    void zoomedTurningIsSmoothedByMouseFovOrTheSmoothCamera() {
        // With Mouse FOV smoothing, the yaw moves only from 10 to 10.8 in that frame; without it
        // the yaw jumps straight to 90, and turning on the game's smooth camera option gives 10.8
        // again.
        assertEquals(10.8f, turnWhileZoomed(), 0.01f);
        ConfigLoader.config.enableMouseSmoothing = false;
        FovController.applyConfigValues();
        assertEquals(90f, turnWhileZoomed());
        client.field_1690.field_1914 = true;
        assertEquals(10.8f, turnWhileZoomed(), 0.01f);
    }

    /** The camera's yaw in the frame after the tick in which the player turns from 10 to 90 degrees. */
    private static float turnWhileZoomed() {
        // Releasing and ticking first ends any zoom left from the previous call; the look at 10
        // sets the start, and one zoomed tick comes before the turn to 90.
        play("release C", "tick 1", "look 10 10", "press C", "tick 1", "look 90 10", "tick 1");
        return client.field_1773.method_19418().method_19330();
    }

    @Test
    void nothingZoomsWhileChatIsOpen() {
        // While the chat screen is open the zoom key has no effect, so the FOV stays at 70.
        play("chat", "press C", "tick 150");
        assertEquals(70, fov(), 0.01);
    }

    @Test
    void spyglassZoomsInFirstPerson() {
        // Using a spyglass gives the same quarter zoom as the key.
        play("use spyglass", "tick 150");
        assertEquals(70 / 4.0, fov(), 1.0);
    }

    @Test
    void wheelChangesTheZoomWithinItsLimitsOrReachesTheGame() {
        // Unzoomed, the wheel reaches the game and the hotbar slot becomes 8.
        play("scroll 1");
        assertEquals(8, client.slot);
        // Zoomed, one notch scales the zoom by 0.9, giving 70 * 0.25 * 0.9 = 15.75 degrees, and
        // the slot stays at 8, so the wheel no longer reaches the game.
        play("press C", "tick 1", "scroll 1", "tick 300");
        assertEquals(70 * 0.25 * 0.9, fov(), 0.5);
        assertEquals(8, client.slot);
        // Fifty notches stop at 0.1 of the zoom (1.75 degrees), and -100 notches stop at 3.5 times
        // it (61.25 degrees).
        play("scroll 50", "tick 300");
        assertEquals(70 * 0.25 * 0.1, fov(), 0.2);
        play("scroll -100", "tick 300");
        assertEquals(70 * 0.25 * 3.5, fov(), 0.5);
        // A fresh press of the key starts again from the plain quarter, 17.5 degrees.
        play("release C", "tick 1", "press C", "tick 300");
        assertEquals(70 * 0.25, fov(), 0.5);
    }

    @Test
    void smoothCameraKeyFlipsTheOptionAndSaysSo() {
        // The smooth-camera key, bound here to V, flips the game's option and reports the new
        // state on the action bar.
        assertTrue(play("bind key.cinefov.toggle_smooth_camera V", "press V", "tick 1").contains("message=Smooth camera enabled"));
        assertTrue(client.field_1690.field_1914);
        assertTrue(play("release V", "press V", "tick 1").contains("message=Smooth camera disabled"));
        assertFalse(client.field_1690.field_1914);
    }

    @Test
    void verticalMoveOffsetsTheCameraAndSpringsBack() {
        // Falling at 0.5 leaves the camera more than half a block above eye height after 3 ticks;
        // once the player is at rest it springs back to within 0.02 in 60 ticks.
        play("move 0 -0.5 0", "tick 3");
        assertTrue(offset() > 0.5, "offset: " + offset());
        play("move 0 0 0", "tick 60");
        assertEquals(0, offset(), 0.02);
    }

    @Test
    void painfulLandingsDipFurtherSneakingDampsAndTheToggleStopsIt() {
        // Five ticks off the ground followed by a landing moves the camera; the same landing with
        // health dropping from 20 to 15 ends more than 0.2 lower.
        play("ground off", "tick 5", "ground on", "tick 1");
        double softLanding = offset();
        play("tick 100", "ground off", "tick 5", "health 15", "ground on", "tick 1");
        assertTrue(offset() < softLanding - 0.2, offset() + " vs " + softLanding);

        // One tick of falling while sneaking moves the camera less than half as far as the same
        // tick while standing.
        play("tick 100", "move 0 -0.5 0", "tick 1");
        double standing = offset();
        play("move 0 0 0", "tick 100", "sneak on", "tick 100", "move 0 -0.5 0", "tick 1");
        assertTrue(offset() < standing / 2, offset() + " vs " + standing);

        // With vertical inertia switched off in the config, the offset is 0 within 1e-9 three
        // ticks later.
        ConfigLoader.config.enableVerticalInertia = false;
        FovController.applyConfigValues();
        play("sneak off", "tick 3");
        assertEquals(0, offset(), 1e-9);
    }
}
