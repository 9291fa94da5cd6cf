/*
 * Converts the metadata of every leaderboard into a LOAD_LEADERBOARD_METADATA_SUCCEEDED event with
 * a leaderboards array, or into LOAD_LEADERBOARD_METADATA_FAILED with errorId and message. It
 * shares event names with LoadLeaderboardCallback, but its payload has no leaderboardId field,
 * only requestId.
 */
package plugin.gpg;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadAllLeaderboardsCallback implements ResultCallback
{

    LoadAllLeaderboardsCallback(
        final GamesPlugin plugin,
        final int requestId)
    {
        this.plugin = plugin;
        this.requestId = requestId;
    }

    final GamesPlugin plugin;
    final int requestId;

    @Override
    public void onResult(final Result result)
    {
        // The cast holds only while this callback is attached to a leaderboard metadata load, as
        // it is in loadAllLeaderboards.
        final Leaderboards.LeaderboardMetadataResult leaderboardResult = (Leaderboards.LeaderboardMetadataResult) result;
        final JSONObject object = new JSONObject();

        JsonUtil.putObject(object, "requestId", requestId);

        int statusCode = leaderboardResult.getStatus().getStatusCode();
        if (statusCode == 0)
        {
            JSONArray leaderboards = new JSONArray();
            // Each Leaderboard becomes JsonUtil.leaderboardToJson output before the result is
            // released after the loop.
            for (Leaderboard lb : leaderboardResult.getLeaderboards())
                leaderboards.put(JsonUtil.leaderboardToJson(lb));
            leaderboardResult.release();
            JsonUtil.putObject(object, "leaderboards", leaderboards);
            this.plugin.dispatchJsonEvent("LOAD_LEADERBOARD_METADATA_SUCCEEDED", object);
        }
        else
        {
            // Unmapped codes get "Unknown Error"; for example, status 4 yields errorId 4 with the
            // network-error message from GamesPlugin.errorMessages.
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
