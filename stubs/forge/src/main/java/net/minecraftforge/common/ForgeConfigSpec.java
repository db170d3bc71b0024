// Stand-in for Forge's ForgeConfigSpec (1.16): the values a mod defines (key, comment, default, range), read
// from the config's TOML file with the served night-config library. An absent file is written with the
// defaults and comments; a missing or invalid value is corrected (a number out of range to the nearest bound,
// anything else to its default) and the file saved again.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import org.apache.commons.lang3.tuple.Pair;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private CommentedConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/**
	 * Reads the file into the spec's values, correcting and saving it as described above.
	 */
	public void load(Path file) {
		CommentedConfig read = TomlFormat.newConfig(LinkedHashMap::new);
		boolean save = !Files.exists(file);
		new TomlParser().parse(file, read, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);

		for (ConfigValue<?> value : values) {
			Object raw = read.get(value.path);
			Object corrected = value.corrector.apply(raw);

			if (corrected != raw) {
				read.set(value.path, corrected);
				save = true;
			}

			read.setComment(value.path, value.comment);
		}

		if (save) {
			new TomlWriter().write(read, file, WritingMode.REPLACE);
		}

		config = read;
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			return add(new ConfigValue<>(path, comment, o -> defaultValue.getClass().isInstance(o) ? o : defaultValue));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path, comment, o -> o instanceof Boolean ? o : defaultValue));
		}

		public LongValue defineInRange(String path, long defaultValue, long min, long max) {
			return add(new LongValue(path, comment, o -> !(o instanceof Number n) ? defaultValue : n.longValue() < min ? min : n.longValue() > max ? max : o));
		}

		/**
		 * Elements the validator refuses are dropped; a value that is not a list becomes the default.
		 */
		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return add(new ConfigValue<>(path, comment, o -> {
				if (!(o instanceof List<?> list)) {
					return defaultValue;
				}

				List<?> kept = list.stream().filter(elementValidator).toList();
				return kept.size() == list.size() ? o : new ArrayList<>(kept);
			}));
		}

		public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
			T o = consumer.apply(this);
			ForgeConfigSpec spec = new ForgeConfigSpec(values);
			values.forEach(v -> v.spec = spec);
			return Pair.of(o, spec);
		}
	}

	public static class ConfigValue<T> {
		final String path;
		final String comment;
		final UnaryOperator<Object> corrector;
		ForgeConfigSpec spec;

		ConfigValue(String path, String comment, UnaryOperator<Object> corrector) {
			this.path = path;
			this.comment = comment;
			this.corrector = corrector;
		}

		@SuppressWarnings("unchecked")
		public T get() {
			return (T) spec.config.get(path);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, String comment, UnaryOperator<Object> corrector) {
			super(path, comment, corrector);
		}
	}

	public static class LongValue extends ConfigValue<Long> {
		LongValue(String path, String comment, UnaryOperator<Object> corrector) {
			super(path, comment, corrector);
		}

		/**
		 * TOML integers may be read as Integer; the value is handed out as a long.
		 */
		@Override
		public Long get() {
			return ((Number) spec.config.get(path)).longValue();
		}
	}
}
