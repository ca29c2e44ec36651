package androidx.navigation.common;

public final class R {
	private R() {}

	public static final class attr {
		public static int action;
		public static int argType;
		public static int destination;
		public static int enterAnim;
		public static int exitAnim;
		public static int launchSingleTop;
		public static int mimeType;
		public static int nullable;
		public static int popEnterAnim;
		public static int popExitAnim;
		public static int popUpTo;
		public static int popUpToInclusive;
		public static int popUpToSaveState;
		public static int restoreState;
		public static int route;
		public static int startDestination;
		public static int uri;

		private attr() {}

		static {
			R.attr.action = 2130968578;
			R.attr.argType = 2130968631;
			R.attr.destination = 2130968751;
			R.attr.enterAnim = 2130968783;
			R.attr.exitAnim = 2130968784;
			R.attr.launchSingleTop = 2130968849;
			R.attr.mimeType = 2130968959;
			R.attr.nullable = 2130968993;
			R.attr.popEnterAnim = 2130969023;
			R.attr.popExitAnim = 2130969024;
			R.attr.popUpTo = 2130969025;
			R.attr.popUpToInclusive = 2130969026;
			R.attr.popUpToSaveState = 2130969027;
			R.attr.restoreState = 2130969053;
			R.attr.route = 2130969057;
			R.attr.startDestination = 2130969090;
			R.attr.uri = 2130969177;
		}
	}

	public static final class styleable {
		public static int NavAction_android_id;
		public static int NavAction_destination;
		public static int NavAction_enterAnim;
		public static int NavAction_exitAnim;
		public static int NavAction_launchSingleTop;
		public static int NavAction_popEnterAnim;
		public static int NavAction_popExitAnim;
		public static int NavAction_popUpTo;
		public static int NavAction_popUpToInclusive;
		public static int NavAction_popUpToSaveState;
		public static int NavAction_restoreState;
		public static int NavArgument_android_defaultValue;
		public static int NavArgument_android_name;
		public static int NavArgument_argType;
		public static int NavArgument_nullable;
		public static int NavDeepLink_action;
		public static int NavDeepLink_android_autoVerify;
		public static int NavDeepLink_mimeType;
		public static int NavDeepLink_uri;
		public static int NavGraphNavigator_startDestination;
		public static int Navigator_android_id;
		public static int Navigator_android_label;
		public static int Navigator_route;
		public static int[] NavAction;
		public static int[] NavArgument;
		public static int[] NavDeepLink;
		public static int[] NavGraphNavigator;
		public static int[] Navigator;

		private styleable() {}

		static {
			R.styleable.NavAction_android_id = 0;
			R.styleable.NavAction_destination = 1;
			R.styleable.NavAction_enterAnim = 2;
			R.styleable.NavAction_exitAnim = 3;
			R.styleable.NavAction_launchSingleTop = 4;
			R.styleable.NavAction_popEnterAnim = 5;
			R.styleable.NavAction_popExitAnim = 6;
			R.styleable.NavAction_popUpTo = 7;
			R.styleable.NavAction_popUpToInclusive = 8;
			R.styleable.NavAction_popUpToSaveState = 9;
			R.styleable.NavAction_restoreState = 10;
			R.styleable.NavArgument_android_name = 0;
			R.styleable.NavArgument_android_defaultValue = 1;
			R.styleable.NavArgument_argType = 2;
			R.styleable.NavArgument_nullable = 3;
			R.styleable.NavDeepLink_android_autoVerify = 0;
			R.styleable.NavDeepLink_action = 1;
			R.styleable.NavDeepLink_mimeType = 2;
			R.styleable.NavDeepLink_uri = 3;
			R.styleable.NavGraphNavigator_startDestination = 0;
			R.styleable.Navigator_android_label = 0;
			R.styleable.Navigator_android_id = 1;
			R.styleable.Navigator_route = 2;
			R.styleable.NavAction = (new int[]{16842960, 2130968751, 2130968783, 2130968784, 2130968849, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969053});
			R.styleable.NavArgument = (new int[]{16842755, 16843245, 2130968631, 2130968993});
			R.styleable.NavDeepLink = (new int[]{16844014, 2130968578, 2130968959, 2130969177});
			R.styleable.NavGraphNavigator = (new int[]{2130969090});
			R.styleable.Navigator = (new int[]{16842753, 16842960, 2130969057});
		}
	}
}
