/*
 * Checks, through the launcher's typed commands, that start-up registers exactly three keys and
 * writes the settings file, that the settings screen opens from its key and from the mod menu
 * entry, and that its toggles, sliders and Reset reach FovController at once and the file when the
 * screen is left. Each test starts from GameTest's settle() with default settings, and reads its
 * results from the status line the last command returns, from ConfigLoader.config or from the
 * settings file.
 */
package gh.cinefov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_408;

import org.junit.jupiter.api.Test;

/** The start, the settings screen and the settings file. */
class SettingsTest extends GameTest {

    @Test
    void startRegistersTheKeysAndWritesTheDefaultSettings() {
        // 67 is the code of C, the letter the zoom tests press, since the launcher's key() takes a
        // key's code to be its upper-case character; -1 leaves the smooth-camera and settings keys
        // unbound until a test binds them.
        assertEquals(List.of("key.cinefov.zoom=67", "key.cinefov.toggle_smooth_camera=-1", "key.cinefov.toggle_gui=-1"),
                keysAtStart);
        assertTrue(Files.exists(SETTINGS));
    }

    @Test
    void settingsChangedOnScreenAreSavedAndLoadedByTheNextStart() throws Exception {
        // Sliding Zoom Speed to its top end stores 0.2 in zoomSmoothing, and the file already
        // holds that value right after Back, before anything else is played.
        play("modmenu", "click FOV Settings", "slide Zoom Speed 1", "click Back");
        assertTrue(Files.readString(SETTINGS).contains("\"zoomSmoothing\": 0.2"));
        // Fresh defaults in memory mean only load() can bring 0.2 back, so the last assertion
        // shows the value came from the file.
        ConfigLoader.config = new ConfigData();
        ConfigLoader.load();
        assertEquals(0.2f, ConfigLoader.config.zoomSmoothing);
    }

    @Test
    void missingOrBrokenSettingsFileKeepsTheDefaults() throws Exception {
        // With the file gone, load() starts from new defaults and calls save(), so the false set
        // just before is dropped and a file holding the defaults is written again.
        Files.delete(SETTINGS);
        ConfigLoader.config.enableMod = false;
        ConfigLoader.load();
        assertTrue(ConfigLoader.config.enableMod);
        assertTrue(Files.readString(SETTINGS).contains("\"enableMod\": true"));

        // Truncated JSON makes Gson throw a JsonParseException, which load() logs, keeping the
        // defaults it set before reading rather than the false set next.
        Files.writeString(SETTINGS, "{\"enableMod\": fal");
        ConfigLoader.config.enableMod = false;
        ConfigLoader.load();
        assertTrue(ConfigLoader.config.enableMod);
    }

    @Test
    void settingsKeyOpensTheSettingsScreen() {
        // The settings key is unbound at start, so it is bound to G first; the tick lets the game
        // act on the press.
        String status = play("bind key.cinefov.toggle_gui G", "press G", "release G", "tick 1");
        // The widget list opens with the title and the three tab buttons, then the General tab's
        // controls.
        assertTrue(status.contains("screen=CineFOV Settings widgets=[CineFOV Settings, General, FOV Settings, About, Enable Mod: ON,"), status);
    }

    @Test
    void settingsScreenSwitchesTabsAppliesTogglesAndSlidersAndResets() throws Exception {
        play("modmenu", "click About");
        // Back from About leaves the screen open on the General tab, whose controls show their
        // defaults.
        assertTrue(play("click Back").contains("Enable Mod: ON, Mouse FOV: ON, Vertical Camera Motion: ON, Dynamic FOV Strength: 0.500, Reset, Back]"));
        assertTrue(play("click Enable Mod").contains("Enable Mod: OFF"));
        // A toggle reaches FovController at once, without the screen being closed.
        assertFalse(FovController.MOD_ENABLED);
        // Half way along its track, the strength slider shows and applies 0.25.
        assertTrue(play("slide Dynamic FOV Strength 0.5").contains("Dynamic FOV Strength: 0.250"));
        assertEquals(0.25f, FovController.DYNAMIC_FOV_FORCE);

        // Esc closes the screen, after which the file holds the changed toggle; Reset on a
        // reopened screen brings back the defaults, both as shown and in FovController.
        assertTrue(play("esc").contains("screen=-"));
        assertTrue(Files.readString(SETTINGS).contains("\"enableMod\": false"));
        String status = play("modmenu", "click Reset");
        assertTrue(status.contains("Enable Mod: ON, Mouse FOV: ON, Vertical Camera Motion: ON, Dynamic FOV Strength: 0.500"), status);
        assertTrue(FovController.MOD_ENABLED);
    }

    @Test
    void modMenuBuildsTheScreenOverItsParent() {
        // The mod menu entry builds the settings screen with the open chat screen as its parent,
        // and Back returns to that chat screen.
        play("chat", "modmenu");
        assertInstanceOf(CineFovConfigScreen.class, client.field_1755);
        play("click Back");
        assertInstanceOf(class_408.class, client.field_1755);
    }
}
