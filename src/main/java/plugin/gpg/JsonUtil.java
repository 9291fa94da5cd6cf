/*
 * Helpers that copy leaderboard and score entries into JSONObjects and write single fields without
 * letting a JSON exception escape, so callers can build event payloads field by field.
 */
package plugin.gpg;

import android.util.Log;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil
{

    public static final JSONObject leaderboardToJson(final Leaderboard lb)
    {
        JSONObject result = new JSONObject();

        JsonUtil.putString(result, "name", lb.getDisplayName());
        JsonUtil.putString(result, "leaderboardId", lb.getLeaderboardId());
        // scoreOrder is the library's integer constant, written as a number.
        JsonUtil.putObject(result, "scoreOrder", lb.getScoreOrder());

        return result;
    }

    public static final JSONObject scoreToJson(final LeaderboardScore entry)
    {
        JSONObject result = new JSONObject();

        // Rank and score each go out twice: as formatted strings for display and below as raw
        // numbers.
        JsonUtil.putString(result, "displayRank", entry.getDisplayRank());
        JsonUtil.putString(result, "displayScore", entry.getDisplayScore());
        JsonUtil.putObject(result, "rank", entry.getRank());
        JsonUtil.putObject(result, "score", entry.getRawScore());
        JsonUtil.putString(result, "playerName", entry.getScoreHolderDisplayName());
        JsonUtil.putString(result, "playerId", entry.getScoreHolder().getPlayerId());
        JsonUtil.putObject(result, "timestamp", entry.getTimestampMillis());

        return result;
    }

    public static final void putObject(
            final JSONObject object,
            final String field,
            final Object value)
    {
        try
        {
            // putOpt skips a null value, so that field is left out, unlike putString, which writes
            // "". A failed put is logged and only that field is dropped; the rest of the object is
            // still built.
            object.putOpt(field, value);
        }
        catch(final JSONException je)
        {
            Log.e("[MMGGGPlugin]", "Parse error encoding data '" + field + "':");
            je.printStackTrace();
        }
    }

    /* Null strings are stored as empty strings. */
    public static final void putString(
            final JSONObject object,
            final String field,
            final String value)
    {
        try
        {
            object.put(field, value == null ? "" : value);
        }
        catch(final Exception unexpected)
        {
            Log.e("[MMGGGPlugin]", "Parse error encoding data '" + field + "':");
            unexpected.printStackTrace();
        }
    }
}
