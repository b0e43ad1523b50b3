/*
 * Single-method contract that maps a byte array to another, guided by integer flags.
 */
package app.codec;

public interface ByteTransform {

    byte[] transform(byte[] src, int flags);
}
