// Stands in for RongCloud IMKit 2.x io.rong.imkit.model.ConversationProviderTag: marks a
// conversation template with the conversation type it draws (ConversationType.getName()).
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    /** Where the list row shows the portrait: 1 left, 2 right, 3 none. */
    int portraitPosition() default 1;
}
