/*
 * Converts one leaderboard's metadata result into LOAD_LEADERBOARD_METADATA_SUCCEEDED or
 * LOAD_LEADERBOARD_METADATA_FAILED. These names are shared with LoadAllLeaderboardsCallback, so
 * the requested leaderboardId is written into both outcomes to identify the board.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadLeaderboardCallback implements ResultCallback
{

    LoadLeaderboardCallback(
        final GamesPlugin plugin,
        final String leaderboardId,
        final int requestId)
    {
        this.plugin = plugin;
        this.leaderboardId = leaderboardId;
        this.requestId = requestId;
    }

    final GamesPlugin plugin;
    final String leaderboardId;
    final int requestId;

    @Override
    public void onResult(final Result result)
    {
        // The cast holds only while this callback is attached to a leaderboard metadata load, as
        // it is in loadLeaderboard.
        final Leaderboards.LeaderboardMetadataResult leaderboardResult = (Leaderboards.LeaderboardMetadataResult) result;
        final JSONObject object = new JSONObject();

        // This is the id that was requested; it is written before the status check so both the
        // success and failure payloads carry it.
        JsonUtil.putString(object, "leaderboardId", leaderboardId);
        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = leaderboardResult.getStatus().getStatusCode();
        if (statusCode == 0)
        {
            JSONArray leaderboards = new JSONArray();
            // The result is still sent as an array; each entry is copied before the result is
            // released.
            for (Leaderboard lb : leaderboardResult.getLeaderboards())
                leaderboards.put(JsonUtil.leaderboardToJson(lb));
            leaderboardResult.release();
            JsonUtil.putObject(object, "leaderboards", leaderboards);
            this.plugin.dispatchJsonEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", object);
        }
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

            this.plugin.dispatchEvent("LOAD_LEADERBOARD_METADATA_FAILED", json);
        }
    }
}
