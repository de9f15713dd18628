// Stands in for RongCloud push io.rong.push.notification.PushNotificationMessage: a notification
// the push service delivered. No push service can be had here.
package io.rong.push.notification;

public class PushNotificationMessage {
}
