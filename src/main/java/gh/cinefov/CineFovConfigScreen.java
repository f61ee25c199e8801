/*
 * Settings screen with three tabs, drawn inside a fixed 320 by 200 frame centred on the window.
 * Switching tabs rebuilds the screen for the chosen tab. Toggles and sliders write straight into
 * the shared ConfigData and push the values to FovController at once. Saving to disk happens only
 * when the screen is left through Back, closed or removed. Reset swaps in a fresh ConfigData and
 * opens a new screen.
 */
package gh.cinefov;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

@Environment(EnvType.CLIENT)
public class CineFovConfigScreen extends class_437 {
    private final class_437 parent;
    private final ConfigData config;
    private String currentTab = "General";
    private final List<class_4185> tabButtons = new ArrayList<>();

    public CineFovConfigScreen(class_437 parent) {
        super(class_2561.method_43471("cinefov.title"));
        this.parent = parent;
        // Captures the shared instance once; a reset replaces ConfigLoader.config, so only the new
        // screen it opens edits the fresh instance.
        this.config = ConfigLoader.config;
    }

    @Override
    protected void method_25426() {
        int frameWidth = 320;
        int frameHeight = 200;
        // Centres the frame: on an 854 by 480 screen, frameX is 427 - 160 = 267 and frameY is 240
        // - 100 = 140.
        int frameX = field_22789 / 2 - frameWidth / 2;
        int frameY = field_22790 / 2 - frameHeight / 2;
        int padding = 10;

        method_37063(new class_7842(
                field_22789 / 2 - 100,
                frameY - 30,
                200,
                20,
                class_2561.method_43471("cinefov.title"),
                field_22793
        ));

        int tabButtonWidth = 98;
        int spacing = 3;
        String[] tabs = {"General", "FOV Settings", "About"};
        int totalWidth = tabs.length * tabButtonWidth + (tabs.length - 1) * spacing;
        // Three 98-wide tabs with two 3-pixel gaps take 300 pixels, so the row starts 10 pixels
        // inside the 320-wide frame.
        int startX = frameX + (frameWidth - totalWidth) / 2;
        int tabY = frameY + padding;

        for (int i = 0; i < tabs.length; i++) {
            String tab = tabs[i];
            int x = startX + i * (tabButtonWidth + spacing);
            boolean isCurrent = tab.equals(currentTab);

            class_2561 tabText = switch (tab) {
                case "General" -> class_2561.method_43471("cinefov.tab.general");
                case "FOV Settings" -> class_2561.method_43471("cinefov.tab.fov");
                case "About" -> class_2561.method_43471("cinefov.tab.about");
                default -> class_2561.method_43470(tab);
            };

            class_4185 btn = class_4185.method_46430(tabText, b -> switchTab(tab))
                    .method_46434(x, tabY, tabButtonWidth, 20)
                    .method_46431();

            btn.method_25365(isCurrent);
            if (!isCurrent) {
                btn.method_25350(0.5f);
            }

            tabButtons.add(method_37063(btn));
        }

        // Contents start just below the tab row: the tab height of 20 plus the 3-pixel gap.
        int tabBottomY = tabY + 20 + spacing;
        renderTabContents(frameX, frameY, frameWidth, frameHeight, tabBottomY);
    }

    private void switchTab(String tab) {
        currentTab = tab;
        method_37067();
        // tabButtons is emptied before init runs again, since init appends three new tab buttons
        // each time.
        tabButtons.clear();
        method_25426();
    }

    private void renderTabContents(int frameX, int frameY, int frameWidth, int frameHeight, int startY) {
        int padding = 10;
        int x = frameX + padding;
        int elementWidth = frameWidth - padding * 2;
        // About starts at frameY + 43 and its ten 12-pixel lines end at frameY + 163; with the
        // extra 9 they would end at frameY + 172, past its Back button at frameY + 170.
        int y = startY + padding + (currentTab.equals("About") ? 0 : 9);

        if (currentTab.equals("General")) {
            addToggle(x, y, elementWidth, "cinefov.option.enable", () -> config.enableMod,
                    v -> config.enableMod = v);
            // Rows are 25 pixels apart, a 20-pixel widget plus a 5-pixel gap, which matches what
            // addSlider returns.
            y += 25;
            addToggle(x, y, elementWidth, "cinefov.option.mouse_fov", () -> config.enableMouseSmoothing,
                    v -> config.enableMouseSmoothing = v);
            y += 25;
            addToggle(x, y, elementWidth, "cinefov.option.vertical_motion", () -> config.enableVerticalInertia,
                    v -> config.enableVerticalInertia = v);
            y += 25;
            y = addSlider(x, y, elementWidth, "cinefov.option.dynamic_fov", config.dynamicFovForce, 0.0f, 0.5f,
                    v -> config.dynamicFovForce = v);

        } else if (currentTab.equals("FOV Settings")) {
            y = addSlider(x, y, elementWidth, "cinefov.option.mouse_force", config.mouseFovForce, 0.0f, 2.0f,
                    v -> config.mouseFovForce = v);
            y = addSlider(x, y, elementWidth, "cinefov.option.mouse_speed", config.mouseSmoothing, 0.01f, 0.1f,
                    v -> config.mouseSmoothing = v);
            y = addSlider(x, y, elementWidth, "cinefov.option.zoom_speed", config.zoomSmoothing, 0.02f, 0.2f,
                    v -> config.zoomSmoothing = v);
            y = addSlider(x, y, elementWidth, "cinefov.option.movement_force", config.movementFOV, 0.0f, 1.0f,
                    v -> config.movementFOV = v);

        } else if (currentTab.equals("About")) {
            int lineHeight = 12;
            // Ten translated lines, cinefov.about.line1 to line10, stacked 12 pixels apart.
            for (int i = 1; i <= 10; i++) {
                method_37063(new class_7842(
                        x,
                        y,
                        elementWidth,
                        lineHeight,
                        class_2561.method_43471("cinefov.about.line" + i),
                        field_22793
                ));
                y += lineHeight;
            }
            // The button sits at the frame bottom: frameY + 200 - 10 - 20 = frameY + 170.
            int buttonY = frameY + frameHeight - padding - 20;
            method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> switchTab("General"))
                    .method_46434(x, buttonY, elementWidth, 20)
                    .method_46431());
            // About has no settings, so it skips Reset and the save-and-return Back below; its own
            // Back only switches to General.
            return;
        }

        int buttonY = frameY + frameHeight - padding - 20;

        method_37063(class_4185.method_46430(class_2561.method_43471("cinefov.button.reset"), b -> {
            // Only the in-memory config is replaced; the defaults reach disk and FovController
            // when the new screen is left.
            ConfigLoader.config = new ConfigData();
            field_22787.method_1507(new CineFovConfigScreen(parent));
        }).method_46434(x, buttonY, (elementWidth - 10) / 2, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> {
            // Saves and reapplies before returning, the same steps that closing and removal
            // perform.
            ConfigLoader.save();
            FovController.applyConfigValues();
            field_22787.method_1507(parent);
        }).method_46434(x + (elementWidth + 10) / 2, buttonY, (elementWidth - 10) / 2, 20).method_46431());
    }

    private void addToggle(int x, int y, int width, String translationKey, BooleanSupplier getter, ValueSetter setter) {
        // One-slot array so that the click lambda can relabel the button it is created with, which
        // a plain local could not yet reference.
        class_4185[] toggleBtn = new class_4185[1];
        toggleBtn[0] = class_4185.method_46430(class_2561.method_43470(""), b -> {
                    boolean newVal = !getter.getAsBoolean();
                    setter.set(newVal);
                    toggleBtn[0].method_25355(class_2561.method_43471(translationKey).method_27661().method_27693(": ").method_27693(newVal ? "ON" : "OFF"));
                    FovController.applyConfigValues();
                })
                .method_46434(x, y, width, 20)
                .method_46431();

        // Initial label; the click handler rebuilds it the same way after each flip, e.g.
        // "<translated name>: ON".
        toggleBtn[0].method_25355(class_2561.method_43471(translationKey).method_27661().method_27693(": ").method_27693(getter.getAsBoolean() ? "ON" : "OFF"));
        method_37063(toggleBtn[0]);
    }

    private int addSlider(int x, int y, int width, String translationKey, float current, float min, float max, ValueConsumer consumer) {
        method_37063(new Slider(x, y, width, 20, translationKey, current, min, max, consumer));
        // Returns the y for the next row, 25 below this one.
        return y + 25;
    }

    @Environment(EnvType.CLIENT)
    private static class Slider extends class_357 {
        private final String translationKey;
        private final float min;
        private final float max;
        private final ValueConsumer onChange;

        public Slider(int x, int y, int width, int height, String translationKey, float value, float min, float max, ValueConsumer onChange) {
            // Converts the value to that fraction, e.g. 0.05 in the range 0.01 to 0.1 gives 0.04 /
            // 0.09 ≈ 0.444; every caller here passes max above min.
            super(x, y, width, height, class_2561.method_43470(""), (value - min) / (max - min));
            this.translationKey = translationKey;
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            this.method_25346();
        }

        @Override
        protected void method_25346() {
            // Inverse of the constructor's mapping: a position of 0.5 in the range 0.02 to 0.2
            // shows 0.110.
            float val = (float) (min + field_22753 * (max - min));
            method_25355(class_2561.method_43471(translationKey).method_27661().method_27693(": " + String.format("%.3f", val)));
        }

        @Override
        protected void method_25344() {
            // Each move writes into the config and refreshes FovController, but does not save;
            // saving waits until the screen is left.
            float val = (float) (min + field_22753 * (max - min));
            onChange.apply(val);
            FovController.applyConfigValues();
        }
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface ValueConsumer {
        void apply(float value);
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface ValueSetter {
        void set(boolean value);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int frameWidth = 320;
        int frameHeight = 200;
        int frameX = field_22789 / 2 - frameWidth / 2;
        int frameY = field_22790 / 2 - frameHeight / 2;

        context.method_25294(frameX, frameY, frameX + frameWidth, frameY + frameHeight, 0xAA000000);
        context.method_25294(frameX, frameY, frameX + frameWidth, frameY + 1, 0xFFFFFFFF);
        context.method_25294(frameX, frameY + frameHeight, frameX + frameWidth, frameY + frameHeight + 1, 0xFFFFFFFF);
        context.method_25294(frameX, frameY, frameX + 1, frameY + frameHeight, 0xFFFFFFFF);
        context.method_25294(frameX + frameWidth, frameY, frameX + frameWidth + 1, frameY + frameHeight, 0xFFFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Closing saves, reapplies the values and returns to the parent screen.
     */
    @Override
    public void method_25419() {
        ConfigLoader.save();
        FovController.applyConfigValues();
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25432() {
        // Repeats the save and apply done by Back and close, after the superclass's own handling.
        super.method_25432();
        ConfigLoader.save();
        FovController.applyConfigValues();
    }
}
