package gh.cinefov.mixin.client;

import gh.cinefov.FovController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {
    /**
     * Intercept the final FOV value and pass it through FovController.
     * The vanilla formula runs fully, then its result is handed to
     * our custom FOV calculation.
     */
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void applyCustomFovAdditively(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // Only apply custom FOV to player camera, not any other entity
        class_310 client = class_310.method_1551();
        // The reference comparison limits the change to the client player's own view; any other
        // case keeps the vanilla value.
        if (client.field_1724 != null && camera.method_19331() == client.field_1724) {
            // Get the vanilla FOV result
            float vanillaFov = cir.getReturnValueF();

            // Apply our custom FOV on top of the vanilla result
            float customFov = (float) FovController.applyVanillaStyleFov(vanillaFov);
            // This works only because the injector is cancellable; callers receive this value
            // instead of the vanilla one.
            cir.setReturnValue(customFov);
        }
    }
}
