package standin.mixintest.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "standin.mixintest.Greeter")
public interface GreeterAccessor {
	@Accessor("count")
	int getCount();
}

@Mixin(targets = "standin.mixintest.Greeter")
class GreeterMixin {
	@Inject(method = "greet", at = @At("HEAD"), cancellable = true)
	private void greet(CallbackInfoReturnable<String> cir) {
		cir.setReturnValue("mixed");
	}
}
