/*
 * Declares an event type with no members, so only its type carries meaning.
 */
package com.lorlavik.android.models.events

class SubOcccasionsEvent {}
