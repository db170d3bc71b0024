// Stand-in for DataFixerUpper's Codec: turns a value into JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Works on Gson JSON only and can throw on bad input; DataFixerUpper's Codec takes any DynamicOps
 * and returns a DataResult.
 */
public interface Codec<A> {
	Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);
	Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);

	JsonElement encode(A value);

	A decode(JsonElement json);

	static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
		return new Codec<>() {
			@Override
			public JsonElement encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(JsonElement json) {
				return decoder.apply(json);
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> {
			var array = new JsonArray();
			list.forEach(v -> array.add(encode(v)));
			return array;
		}, json -> {
			var list = new ArrayList<A>();
			json.getAsJsonArray().forEach(e -> list.add(decode(e)));
			return list;
		});
	}
}
