package com.valtevio.android.presentation.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * The score of a running PK, stored under pk_challenges by broadcast id. The keys are the field
 * names, as Firebase maps them and as the readers of that node expect.
 */
public class PkChallenge {
    public int id;
    public int player1;
    public int player2;
    public int player1Gems;
    public int player2Gems;

    public PkChallenge() {
    }

    public PkChallenge(int id, int player1, int player2, int player1Gems, int player2Gems) {
        this.id = id;
        this.player1 = player1;
        this.player2 = player2;
        this.player1Gems = player1Gems;
        this.player2Gems = player2Gems;
    }

    @Exclude
    public Map<String, Object> createPkChallengeStats() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("id", id);
        result.put("player1", player1);
        result.put("player2", player2);
        result.put("player1Gems", player1Gems);
        result.put("player2Gems", player2Gems);
        return result;
    }
}
