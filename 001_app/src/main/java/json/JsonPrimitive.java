/*
 * JSON leaf value that keeps a String, Number or Boolean in one untyped field. setValue admits
 * only those values and the primitive and boxed types in PRIMITIVE_TYPES, and it stores a
 * Character as a one-character String. The accessors convert on demand. equals compares integral
 * numbers by long value, other numbers by double value, and everything else with the stored
 * object's own equals, and hashCode follows the same split.
 */
package json;

import common.Preconditions;
import internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    /**
     * Has sixteen entries; the loop bound in setValue is the literal 16, so changing this array
     * means changing that bound too.
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    public Object value;

    public JsonPrimitive(String str) {
        setValue(str);
    }

    public JsonPrimitive(Boolean bool) {
        setValue(bool);
    }

    public JsonPrimitive(Number number) {
        setValue(number);
    }

    /**
     * Integral means a BigInteger, Long, Integer, Short or Byte value; a Double of 2.0 or a String
     * "2" does not count.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Object obj = jsonPrimitive.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        Number number = (Number) obj;
        if (!(number instanceof BigInteger) && !(number instanceof Long) && !(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
            return false;
        }
        return true;
    }

    public final Number getAsNumber() {
        Object obj = this.value;
        // A String value is wrapped in a LazilyParsedNumber rather than parsed here.
        return obj instanceof String ? new LazilyParsedNumber((String) obj) : (Number) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        Object ownValue = this.value;
        if (ownValue == null) {
            if (jsonPrimitive.value != null) {
                return false;
            }
            return true;
        } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            if (getAsNumber().longValue() != jsonPrimitive.getAsNumber().longValue()) {
                return false;
            }
            return true;
        } else if (!(ownValue instanceof Number) || !(jsonPrimitive.value instanceof Number)) {
            // Reached when either value is a String or a Boolean, so String "1" and Integer 1 are
            // unequal.
            return ownValue.equals(jsonPrimitive.value);
        } else {
            double doubleValue = getAsNumber().doubleValue();
            double otherDoubleValue = jsonPrimitive.getAsNumber().doubleValue();
            // Two NaN values count as equal here; Integer 1 and Double 1.0 both give 1.0 and
            // compare equal.
            if (doubleValue != otherDoubleValue && (!Double.isNaN(doubleValue) || !Double.isNaN(otherDoubleValue))) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        long bits;
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds the 64 bits to 32 by XOR of the two halves; Integer 5 gives 5.
        return (int) ((bits >>> 32) ^ bits);
    }

    public final boolean getAsBoolean() {
        Object obj = this.value;
        if (obj instanceof Boolean) {
            return ((Boolean) obj).booleanValue();
        }
        // Values that are not Boolean go through their string form, so "TRUE" yields true, while
        // the number 1 becomes "1" and yields false.
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public final int getAsInt() {
        if (this.value instanceof Number) {
            // Narrows through intValue, so Double 3.9 gives 3; other values are parsed, so a
            // Boolean's "true" throws NumberFormatException.
            return getAsNumber().intValue();
        }
        return Integer.parseInt(getAsString());
    }

    @Override
    public final String getAsString() {
        Object obj = this.value;
        if (obj instanceof Number) {
            return getAsNumber().toString();
        }
        if (obj instanceof Boolean) {
            return ((Boolean) obj).toString();
        }
        return (String) obj;
    }

    public final void setValue(Object obj) {
        boolean supported;
        boolean accepted = true;
        if (obj instanceof Character) {
            // A Character skips the type check and is stored as its String form.
            obj = String.valueOf(((Character) obj).charValue());
        } else {
            if (obj instanceof Number) {
                supported = true;
            } else if (obj instanceof String) {
                supported = true;
            } else {
                supported = false;
                // A null argument reaches this call and throws NullPointerException.
                Class<?> cls = obj.getClass();
                Class<?>[] types = PRIMITIVE_TYPES;
                for (int i = 0; i < 16; i++) {
                    if (types[i].isAssignableFrom(cls)) {
                        supported = true;
                        break;
                    }
                }
            }
            if (!supported) {
                accepted = false;
            }
            Preconditions.checkArgument(accepted);
        }
        this.value = obj;
    }
}
