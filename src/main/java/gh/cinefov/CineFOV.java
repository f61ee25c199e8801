/*
 * Common-side entry point that holds the mod id, builds the shared logger from it, and logs one
 * line at startup.
 */
package gh.cinefov;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CineFOV implements ModInitializer {

    public static final String MOD_ID = "cinefov";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
