// Stands in for RongCloud IMLib 2.x io.rong.imlib.MessageTag: names a message type on the wire.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** The wire name the receiving side decodes by. */
    String value();

    /** Bit 1: persisted, bit 2: counted as unread. */
    int flag() default 0;
}
