/*
 * Turns the result of submitScoreImmediate into a SUBMIT_SCORE_SUCCEEDED or SUBMIT_SCORE_FAILED
 * event that echoes the leaderboard id, the submitted score and the requestId.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitScoreCallback implements ResultCallback
{

    SubmitScoreCallback(
        final GamesPlugin plugin,
        final String leaderboardId,
        final int score,
        final int requestId)
    {
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.requestId = requestId;
    }

    final GamesPlugin plugin;
    final String leaderboardId;
    final int score;
    final int requestId;

    @Override
    public void onResult(final Result result)
    {
        // The cast holds only while this callback is attached to a score submission, as it is in
        // submitScore.
        final Leaderboards.SubmitScoreResult scoreResult = (Leaderboards.SubmitScoreResult) result;
        final JSONObject object = new JSONObject();

        // The id and score come from the request rather than the result, so they are present even
        // when the submit fails.
        JsonUtil.putString(object, "leaderboardId", leaderboardId);
        JsonUtil.putObject(object, "score", score);
        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = scoreResult.getStatus().getStatusCode();
        if (statusCode == 0)
            this.plugin.dispatchJsonEvent("SUBMIT_SCORE_SUCCEEDED", object);
        else
        {
            // Unmapped codes get "Unknown Error"; for example, status 9 sends errorId 9 with "The
            // specified game ID was not recognized by the server."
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

            this.plugin.dispatchEvent("SUBMIT_SCORE_FAILED", json);
        }
    }
}
