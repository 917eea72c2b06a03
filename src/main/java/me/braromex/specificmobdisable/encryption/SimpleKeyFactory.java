/*
 * Builds SimpleKeys whose 26 slots hold the letters a to z in a random order drawn from
 * SecureRandom. A shared list of letters already placed is used to reject repeats.
 */
package me.braromex.specificmobdisable.encryption;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SimpleKeyFactory {

    private static final Random random = new SecureRandom();
    /**
     * Holds the letters already placed in the key being built. generateKey clears it, so each new
     * key starts with all 26 letters available.
     */
    private static final List<Character> registeredChars = new ArrayList<>();

    public static SimpleKey generateKey(){
        char[] charSet = new char[26];

        // each key is its own permutation of the alphabet
        registeredChars.clear();

        for(int counter = 0; counter < 26; counter++){
            charSet[counter] = generateChar();
        }

        return new SimpleKey(charSet);
    }

    private static char generateChar(){
        char generatedChar;
        do{
            // Draws again until an unused letter comes up. For the last slot only 1 of the 26
            // values fits, so about 26 draws are expected there.
            generatedChar = (char)(random.nextInt(26) + 'a');
        }while(registeredChars.contains(generatedChar));

        registeredChars.add(generatedChar);
        return generatedChar;
    }
}
