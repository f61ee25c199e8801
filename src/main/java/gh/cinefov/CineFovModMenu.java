/*
 * Gives Mod Menu a factory that builds the settings screen, with the screen it was opened from as
 * the parent.
 */
package gh.cinefov;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CineFovModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CineFovConfigScreen::new;
    }
}
