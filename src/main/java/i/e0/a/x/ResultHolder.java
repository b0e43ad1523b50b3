package i.e0.a.x;

/** A result of type T that comes later. */
public class ResultHolder<T> {
}
