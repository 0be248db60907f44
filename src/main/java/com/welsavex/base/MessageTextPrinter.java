/*
 * Renders a generated message as indented, readable text by reflecting over its declared accessor
 * methods. appendMessage picks out list, map and singular field getters and skips singular fields
 * that hold defaults or report no presence. It hands each remaining value to appendField, which
 * writes a line per value and recurses into nested messages and map entries two spaces deeper.
 * Field names are printed in snake case, unknown fields come last, and output follows sorted
 * getter names rather than declaration order.
 */
package com.welsavex.base;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Prints a message as indented text for debugging, using reflection on its accessors.
 */
public abstract class MessageTextPrinter {
    /**
     * Eighty spaces, filled once in the static block and shared by every call; appendIndent copies
     * from it in chunks.
     */
    public static final char[] indentBuffer = new char[80];

    static {
        Arrays.fill(indentBuffer, ' ');
    }

    /**
     * Appends a value on its own line at the given indent. A list or map is not printed whole:
     * each element or entry is appended as a separate field with the same name, so an empty list
     * or map writes nothing.
     */
    public static void appendField(StringBuilder buffer, int indentLength, String name, Object value) {
        if (value instanceof List) {
            for (Object element : (Iterable<?>) value) {
                appendField(buffer, indentLength, name, element);
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                appendField(buffer, indentLength, name, entry);
            }
        } else {
            buffer.append('\n');
            appendIndent(indentLength, buffer);

            // Converts camel case to snake case by lowercasing the first letter and putting an
            // underscore before every later uppercase letter. For example, "startTime" becomes
            // "start_time" and "URL" becomes "u_r_l". An empty name is printed as is.
            if (name.length() != 0) {
                final StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(Character.toLowerCase(name.charAt(0)));
                for (int i = 1; i < name.length(); ++i) {
                    char ch = name.charAt(i);
                    if (Character.isUpperCase(ch)) {
                        nameBuilder.append("_");
                    }
                    nameBuilder.append(Character.toLowerCase(ch));
                }
                name = nameBuilder.toString();
            }

            buffer.append(name);
            if (value instanceof String) {
                buffer.append(": \"");
                // Strings are encoded to bytes in MessageInternals.CHARSET, escaped the same way
                // as byte fields, then quoted.
                buffer.append(ComponentAdapter.escapeBytes(new ByteArraySequence(((String) value).getBytes(MessageInternals.CHARSET))));
                buffer.append('"');
            } else if (value instanceof ByteSequence) {
                buffer.append(": \"");
                buffer.append(ComponentAdapter.escapeBytes((ByteSequence) value));
                buffer.append('"');
            } else if (value instanceof GeneratedMessage) {
                buffer.append(" {");
                // Nested message fields go two spaces deeper and the closing brace returns to this
                // indent: at indent 2, the fields get 4 spaces and "}" gets 2.
                appendMessage((GeneratedMessage) value, buffer, indentLength + 2);
                buffer.append("\n");
                appendIndent(indentLength, buffer);
                buffer.append("}");
            } else if (value instanceof Map.Entry) {
                buffer.append(" {");
                final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
                final int entryIndentLength = indentLength + 2;
                // A map entry prints as a block holding a key line and a value line, each two
                // spaces deeper.
                appendField(buffer, entryIndentLength, "key", entry.getKey());
                appendField(buffer, entryIndentLength, "value", entry.getValue());
                buffer.append("\n");
                appendIndent(indentLength, buffer);
                buffer.append("}");
            } else {
                // Every other value, such as a number, boolean or enum, is printed through its
                // toString.
                buffer.append(": ");
                buffer.append(value);
            }
        }
    }


    /**
     * Appends an indent of the given number of spaces to a {@code StringBuilder}.
     */
    public static void appendIndent(int indent, StringBuilder stringBuilder) {
        // Copies at most 80 spaces per pass, so large indents still work: 170 appends 80, 80, then
        // 10. Zero or a negative indent appends nothing.
        while (indent > 0) {
            final int chunkSize = Math.min(indentBuffer.length, indent);
            stringBuilder.append(indentBuffer, 0, chunkSize);
            indent -= chunkSize;
        }
    }

    /**
     * Lists all the existing fields for the given message and adds them to the
     * {@code StringBuilder} serializing every such field to a textual form.
     *
     * @param message message to inspect for the fields
     * @param buffer  where to serialize the fields
     * @param indent  indention length in spaces
     */
    @SuppressWarnings("unchecked")
    public static void appendMessage(GeneratedMessage message, StringBuilder buffer, int indent) {
        // Sorts the class's own declared methods, not inherited ones, into setter names of any
        // visibility and public no-argument has and get methods. Static methods and names shorter
        // than three characters are ignored.
        final Set<String> setters = new HashSet<>();
        final Map<String, Method> hasMethods = new HashMap<>();
        // The TreeMap keeps getters in name order, which fixes the printed field order.
        final TreeMap<String, Method> getMethods = new TreeMap<>();
        for (Method method : message.getClass()
                .getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getName()
                    .length() < 3) {
                continue;
            }
            if (method.getName()
                    .startsWith("set")) {
                setters.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                if (method.getName()
                        .startsWith("has")) {
                    hasMethods.put(method.getName(), method);
                } else if (method.getName()
                        .startsWith("get")) {
                    getMethods.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry<String, Method> entry : getMethods.entrySet()) {
            // Strips the get prefix, so getTagsList gives TagsList.
            final String name = entry.getKey()
                    .substring(3);

            // Looks for repeated fields
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                Method getList = entry.getValue();
                // Make sure the getter returns a java.util.List
                if (getList != null && getList.getReturnType().equals(List.class)) {
                    // A getter ending in List that returns java.util.List is a repeated field,
                    // printed under the name without List, so getTagsList prints as "tags".
                    // Getters ending in OrBuilderList and a bare getList are excluded.
                    appendField(
                            buffer,
                            indent,
                            name.substring(
                                    0,
                                    name.length() - "List".length()
                            ),
                            GeneratedMessage.invokeGetter(getList, message)
                    );
                    continue;
                }
            }

            // Looks for the map fields
            if (name.endsWith("Map") && !name.equals("Map")) {
                Method getMap = entry.getValue();
                // Make sure the getter returns a java.util.Map, is public and is not deprecated
                if (getMap != null && getMap.getReturnType().equals(Map.class)
                        && !getMap.isAnnotationPresent(Deprecated.class) &&
                        Modifier.isPublic(getMap.getModifiers())) {
                    appendField(
                            buffer,
                            indent,
                            name.substring(
                                    0,
                                    name.length() - "Map".length()
                            ),
                            GeneratedMessage.invokeGetter(getMap, message)
                    );
                    continue;
                }
            }

            // Looks for the non-repeated fields
            if (!setters.contains("set" + name)) {
                // no setter, so not a field
                continue;
            }
            // Singular fields need a matching setter. A getXBytes getter beside a getX getter is
            // the byte form of string field X, so it is skipped and the field prints once.
            if (name.endsWith("Bytes") && getMethods.containsKey("get" + name.substring(0, name.length() - "Bytes".length()))) {
                // Skip byte accessors of string fields
                continue;
            }

            Method getter = entry.getValue();
            // With a has method, presence decides; without one, the value is compared to its type
            // default.
            Method hasGetter = hasMethods.get("has" + name);
            if (getter != null) {
                Object value = GeneratedMessage.invokeGetter(getter, message);
                // Without a presence method, these default values are skipped: false, 0, an empty
                // string or empty bytes, enum ordinal 0, a message that is its own default
                // instance, and floats or doubles whose raw bits are zero. Because raw bits are
                // compared, -0.0 differs from 0.0 and is printed.
                if (hasGetter == null) {
                    // Skip the default values
                    if (value instanceof Boolean) {
                        if (!((boolean) value)) {
                            continue;
                        }
                    } else if (value instanceof Integer) {
                        if (((int) value) == 0) {
                            continue;
                        }
                    } else if (value instanceof Float) {
                        if (Float.floatToRawIntBits(((float) value)) == 0) {
                            continue;
                        }
                    } else if (value instanceof Double) {
                        if (Double.doubleToRawLongBits((double) value) == 0L) {
                            continue;
                        }
                    } else if (value instanceof String) {
                        if (value.equals("")) {
                            continue;
                        }
                    } else if (value instanceof ByteSequence) {
                        if (value.equals(ByteSequence.EMPTY)) {
                            continue;
                        }
                    } else if (value instanceof ExtendableMessage) {
                        // Identity comparison, so only the default instance itself is skipped, not
                        // an equal copy.
                        GeneratedMessage defaultInstance = (GeneratedMessage) ((GeneratedMessage) value).dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE, null);
                        if (value == defaultInstance) {
                            continue;
                        }
                    } else if (value instanceof Enum) {
                        if (((Enum) value).ordinal() == 0) {
                            continue;
                        }
                    }
                } else {
                    // A field that reports no presence is skipped even when its getter returns a
                    // non-default value.
                    if (!((boolean) GeneratedMessage.invokeGetter(hasGetter, message))) {
                        continue;
                    }
                }
                appendField(buffer, indent, name, value);
            }
        }

        // Unknown fields print last, one per stored pair up to count. Each is named by its tag
        // shifted right three bits, so tag 18 prints as "2".
        final UnknownFields uSet = message.unknownFields;
        if (uSet != null) {
            for (int i = 0; i < uSet.count; i++) {
                appendField(buffer, indent, String.valueOf(uSet.tags[i] >>> 3), uSet.values[i]);
            }
        }
    }
}
