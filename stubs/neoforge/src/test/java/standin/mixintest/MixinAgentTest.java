package standin.mixintest;

import org.junit.jupiter.api.Test;
import standin.mixin.MixinAgent;
import standin.mixintest.mixin.GreeterAccessor;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class Greeter {
	private int count = 3;

	String greet() {
		return "hello";
	}
}

// Surefire runs with -javaagent:...-agent.jar=standin-test.mixins.json (see pom.xml).
class MixinAgentTest {
	@Test
	void appliesConfiguredMixins() {
		Greeter greeter = new Greeter();
		assertEquals("mixed", greeter.greet());
		assertEquals(3, ((GreeterAccessor) greeter).getCount());
		assertEquals(List.of("standin.mixintest.mixin.GreeterMixin -> standin.mixintest.Greeter",
				"standin.mixintest.mixin.GreeterAccessor -> standin.mixintest.Greeter"), MixinAgent.applied());
	}
}
