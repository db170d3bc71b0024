// Stand-in for KubeJS's plug-in loader and script manager: finds plug-ins through every kubejs.plugins.txt on the
// class path (one class name a line), calls init(), and holds the recipe schemas and script bindings they register.
package standin.kubejs;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.RecipesEventJS;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;
import dev.latvian.mods.kubejs.script.BindingsEvent;
import net.minecraft.resources.ResourceLocation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KubeJSHost {
	public final List<KubeJSPlugin> plugins = new ArrayList<>();
	public final Map<ResourceLocation, RecipeSchema> schemas = new LinkedHashMap<>();
	public final Map<String, Object> bindings = new LinkedHashMap<>();

	public static KubeJSHost load() throws Exception {
		KubeJSHost host = new KubeJSHost();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Enumeration<URL> files = loader.getResources("kubejs.plugins.txt");

		while (files.hasMoreElements()) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
				for (String line : reader.lines().map(String::trim).toList()) {
					if (!line.isEmpty() && !line.startsWith("#")) {
						// The whole trimmed line is taken as the class name, while KubeJS also
						// reads mod ids after the class name and loads the plug-in only when those
						// mods are present.
						KubeJSPlugin plugin = (KubeJSPlugin) Class.forName(line, true, loader).getConstructor().newInstance();
						plugin.init();
						host.plugins.add(plugin);
					}
				}
			}
		}

		return host;
	}

	public void registerRecipeSchemas() {
		RegisterRecipeSchemasEvent event = new RegisterRecipeSchemasEvent(schemas);
		plugins.forEach(p -> p.registerRecipeSchemas(event));
	}

	public void registerBindings() {
		BindingsEvent event = new BindingsEvent(bindings);
		plugins.forEach(p -> p.registerBindings(event));
	}

	public RecipesEventJS recipesEvent() {
		return new RecipesEventJS(schemas);
	}
}
