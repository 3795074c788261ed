package net.daldebex.validation.api;

/**
 * Like `reduce`, but takes two non-identical values. Useful for objects that work
 * like maps or collections.
 * 
 * @param <T>
 *            the type of the objects on `append` operation.
 */
@FunctionalInterface
public interface Appender<T> {
    /**
     * Appends two values together.
     * 
     * @param firstArg
     *            the first value.
     * @param secondArg
     *            the second value.
     * @return the combined value.
     */
    T append(T firstArg, T secondArg);
}
