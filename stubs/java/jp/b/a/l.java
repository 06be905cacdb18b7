package jp.b.a;

/**
 * Stand-in for the AID SDK's dialog kinds; the game asks only for the exit dialog.
 */
public enum l {
	ON_EXIT
}
