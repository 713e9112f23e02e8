// Stand-in for the CC live SDK's Converter (manager.common.base): turns a value of one type into
// another, e.g. a response string into a model; Factory makes the string converter for a type.
package com.bokecc.sdk.mobile.live.manager.common.base;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter<F, T> {

    T convert(F value) throws IOException;

    abstract class Factory {
        /**
         * The converter from a string to the given type, or null when this factory has none.
         */
        public Converter<String, ?> stringConverter(Type type) {
            return null;
        }
    }
}
