// Stands in for RongCloud IMKit 2.x io.rong.imkit.widget.provider.CustomerServiceConversationProvider:
// the kit's row for a customer-service conversation, drawn like a private one.
package io.rong.imkit.widget.provider;

import io.rong.imkit.model.ConversationProviderTag;

@ConversationProviderTag(conversationType = "customer_service", portraitPosition = 1)
public class CustomerServiceConversationProvider extends PrivateConversationProvider {
}
