/*
 * Holds the extension's single GamesPlugin instance and its listener, and publishes the table of
 * functions that ActionScript can call. Every function object gets this context when it is built
 * and reads gpgManager from it at call time. That way the plugin that initGpg creates later,
 * through ffiInitGPG, is seen by all of them. Until that init call runs, gpgManager stays null, so
 * any other function fails inside its call, and GpgFunction logs the failure and returns null.
 */
package com.dalvara.extensions.android.googlegames;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import plugin.gpg.GamesPlugin;
import com.plugin.extensions.android.gpg.GpgListener;

/**
 *  Context definition. stores and retrieves FREFunctions.
 */
public final class GpgContext extends FREContext {
	/** reference to plugin. */
	GamesPlugin gpgManager;
	/** listener field stores the listener we have assigned to the plugin */
	private GpgListener gpgListener;

	public GpgContext() {
	}

	/**
	 * Treats null and the empty string the same. LoadLeaderboardMetadataFunction uses it to choose
	 * between loading one leaderboard and loading all of them.
	 */
	protected static boolean isNullOrEmpty(final String str) {
		return str == null || str.equals("");
	}

	/**
	 * Order matters here: the listener must exist before the plugin, which receives it in its
	 * constructor, and recreateHelper runs only on the finished plugin, with useGameCircles passed
	 * as given. A second call replaces both objects in this context.
	 */
	public final void initGpg(final int useGameCircles) {

		// set up listener to handle results
		gpgListener = new GpgListener(this);

		// init plugin
		gpgManager = new GamesPlugin(this.getActivity(), gpgListener);

		// setup desired settings.
		gpgManager.recreateHelper(useGameCircles);
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final Map<String, FREFunction> getFunctions() {
		
		// map ActionScript names to functions.
		final Map<String, FREFunction> map = new HashMap<String, FREFunction>();
		// Each key is the name the ActionScript side calls, and each value is a new function bound
		// to this context. A fresh map of 18 entries is built on every call.
		map.put("ffiInitGPG", new InitGpgFunction(this));
		map.put("ffiSignIn", new SignInFunction(this));
		map.put("ffiIsSignedIn", new IsSignedInFunction(this));
		map.put("ffiLoadGamesAuthToken", new LoadGamesAuthTokenFunction(this));
		map.put("ffiSignOut", new SignOutFunction(this));
		map.put("ffiGetCurrentPlayerId", new GetCurrentPlayerIdFunction(this));
		map.put("ffiGetCurrentPlayerName", new GetCurrentPlayerNameFunction(this));
		map.put("ffiUnlockAchievement", new UnlockAchievementFunction(this));
		map.put("ffiIncrementAchievement", new IncrementAchievementFunction(this));
		map.put("ffiRevealAchievement", new RevealAchievementFunction(this));
		map.put("ffiShowAchievements", new ShowAchievementsFunction(this));
		map.put("ffiLoadAchievements", new LoadAchievementsFunction(this));
		map.put("ffiSubmitScore", new SubmitScoreFunction(this));
		map.put("ffiShowLeaderboard", new ShowLeaderboardFunction(this));
		map.put("ffiShowAllLeaderboards", new ShowAllLeaderboardsFunction(this));
		map.put("ffiLoadLeaderboardMetadata", new LoadLeaderboardMetadataFunction(this));
		map.put("ffiLoadTopScores", new LoadTopScoresFunction(this));
		map.put("ffiLoadPlayerCenteredScores", new LoadPlayerCenteredScoresFunction(this));
		return map;
	}
}
