/*
 * Orders FriendBean objects by their sort letters so the friend list can be sorted into letter
 * groups. Entries with equal letters compare as 0, and all other letters compare as plain strings.
 * compare casts both raw arguments, so only lists of FriendBean can be sorted with it.
 */
package com.tm.someone.sortlist;

import com.tm.someone.bean.activity.FriendBean;

import java.util.Comparator;


public class FriendComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareFriends((FriendBean) o, (FriendBean) o1);
    }

    // "@" entries sort first, "#" entries sort last
    public int compareFriends(FriendBean firstFriend, FriendBean secondFriend) {
        if (firstFriend.getSortLetters().equals(secondFriend.getSortLetters())) {
            return 0;
        } else if (firstFriend.getSortLetters().equals("@")
                || secondFriend.getSortLetters().equals("#")) {
            return -1;
        } else if (firstFriend.getSortLetters().equals("#")
                || secondFriend.getSortLetters().equals("@")) {
            return 1;
        } else {
            // For "B" against "D", String.compareTo returns a negative number, so "B" sorts first.
            return firstFriend.getSortLetters().compareTo(secondFriend.getSortLetters());
        }
    }
}
