// Stand-in for the badge view library's Badge type: a badge that shows a number.
package q.rorbin.badgeview;

public interface Badge {
    /** 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
