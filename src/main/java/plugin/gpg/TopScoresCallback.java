/*
 * Turns a top-scores load into a LOAD_SCORES_SUCCEEDED event with a scores array, or into
 * LOAD_SCORES_FAILED on a non-zero status. The leaderboard id, collection, maxResults and
 * forceReload it was built with are echoed next to requestId in both payloads; dateSpan is not,
 * because it is never passed in. PlayerCenteredScoresCallback sends the same event names.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TopScoresCallback implements ResultCallback
{

    TopScoresCallback(
        final GamesPlugin plugin,
        final String leaderboardId,
        final int leaderboardCollection,
        final int maxResults,
        final boolean forceReload,
        final int requestId)
    {
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.collection = leaderboardCollection;
        this.maxResults = maxResults;
        this.forceReload = forceReload;
        this.requestId = requestId;
    }

    final GamesPlugin plugin;
    final String leaderboardId;
    final int collection;
    final int maxResults;
    final boolean forceReload;
    final int requestId;

    @Override
    public void onResult(final Result result)
    {
        // The cast holds only while this callback is attached to the pending result of
        // loadTopScores.
        final Leaderboards.LoadScoresResult scoreResult = (Leaderboards.LoadScoresResult) result;
        final JSONObject object = new JSONObject();

        JsonUtil.putString(object, "leaderboardId", leaderboardId);
        // collection holds the leaderboardCollection argument under a shorter key.
        JsonUtil.putObject(object, "collection", collection);
        JsonUtil.putObject(object, "maxResults", maxResults);
        JsonUtil.putObject(object, "forceReload", forceReload);
        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = scoreResult.getStatus().getStatusCode();
        if (statusCode == 0)
        {
            JSONArray scores = new JSONArray();
            // Each score becomes a JsonUtil.scoreToJson object, copied before the result is
            // released.
            for (LeaderboardScore score : scoreResult.getScores())
                scores.put(JsonUtil.scoreToJson(score));
            scoreResult.release();
            JsonUtil.putObject(object, "scores", scores);
            this.plugin.dispatchJsonEvent("LOAD_SCORES_SUCCEEDED", object);
        }
        else
        {
            // For example, status 15 yields errorId 15 with "The operation timed out while
            // awaiting the result.", and the echoed fields stay; an unmapped code gets "Unknown
            // Error".
            String error = GamesPlugin.errorMessages.get(statusCode);
            if (error == null)
                error = "Unknown Error";

            String json;
            try
            {
                object.put("errorId", statusCode);
                object.put("message", error);

                json = object.toString();
            }
            catch(final JSONException je)
            {
                je.printStackTrace();
                // If JSON encoding throws, this fixed text is sent instead.
                json = "{'errorId':-1000,'message':'parse failed'}";
            }

            this.plugin.dispatchEvent("LOAD_SCORES_FAILED", json);
        }
    }
}
