// Stand-in for Minecraft's StreamCodec (1.21, official names): writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
	void encode(B buf, V value);

	V decode(B buf);

	/**
	 * Nested here; Minecraft declares these as StreamEncoder and StreamDecoder in the same
	 * package.
	 */
	interface Encoder<B, V> {
		void encode(B buf, V value);
	}

	interface Decoder<B, V> {
		V decode(B buf);
	}

	static <B, V> StreamCodec<B, V> of(Encoder<B, V> encoder, Decoder<B, V> decoder) {
		return new StreamCodec<>() {
			@Override
			public void encode(B buf, V value) {
				encoder.encode(buf, value);
			}

			@Override
			public V decode(B buf) {
				return decoder.decode(buf);
			}
		};
	}

	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> ctor) {
		return of((buf, v) -> c1.encode(buf, g1.apply(v)), buf -> ctor.apply(c1.decode(buf)));
	}

	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> ctor) {
		return of((buf, v) -> {
			c1.encode(buf, g1.apply(v));
			c2.encode(buf, g2.apply(v));
		}, buf -> {
			T1 t1 = c1.decode(buf);
			return ctor.apply(t1, c2.decode(buf));
		});
	}
}
