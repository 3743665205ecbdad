/*
 * Builds a new ContactsStateHolder each time it is invoked. The conversation id, title, subtitle
 * and group flag are fixed when the factory is constructed. The scope, sender DAO, user colour
 * distributor and incoming message processor are read from the owning ContactsStateProvider at
 * each call.
 */
package com.fenlavel.conversation.model;

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor;
import com.fenlavel.contacts.ContactsStateHolder;
import com.fenlavel.database.persistent.matrix.members.SenderDao;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ContactsStateFactory implements Function0 {
    public final ContactsStateProvider owner;
    public final String conversationId;
    public final String title;
    public final String subtitle;
    public final boolean isGroup;

    public ContactsStateFactory(ContactsStateProvider contactsStateProvider, String conversationId, String title, String subtitle, boolean isGroup) {
        this.owner = contactsStateProvider;
        this.conversationId = conversationId;
        this.title = title;
        this.subtitle = subtitle;
        this.isGroup = isGroup;
    }

    @Override
    public final Object invoke() {
        ContactsStateProvider owner = this.owner;
        CoroutineScope coroutineScope = owner.scope;
        SenderDao senderDao = owner.senderDao;
        lb.d_2 userColorDistributor = owner.userColorDistributor;
        String conversationId = this.conversationId;
        // The bucket is recomputed on every invoke by passing the conversation id to
        // userColorDistributor.a, so each new holder gets the value returned at its own creation.
        long bucket = userColorDistributor.a(conversationId);
        IncomingMessageProcessor incomingMessageProcessor = owner.incomingMessageProcessor;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean isGroup = this.isGroup;
        // The holder takes its arguments in a different order from the fields: the DAO comes after
        // the subtitle, and the bucket comes before the message processor.
        return new ContactsStateHolder(coroutineScope, conversationId, title, subtitle, senderDao, bucket, incomingMessageProcessor, isGroup);
    }
}
