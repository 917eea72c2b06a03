/*
 * Rewrites a text file line by line through a SimpleKey character mapping and stores that key in a
 * key file. encrypt makes a fresh key from SimpleKeyFactory, maps each character with getCharKey
 * and then saves the key. decrypt maps each character back with getChar, using a key the caller
 * supplies. Both write the result to temp.txt in the plugin's WorkDir folder and then move it over
 * the original, so the original is only replaced after every line has been written. An IOException
 * is reported to the console and not rethrown.
 */
package me.braromex.specificmobdisable.encryption;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.braromex.specificmobdisable.PluginMessenger;
import me.braromex.specificmobdisable.SpecificMobDisable;

public class SimpleEncryptionManager {

    /**
     * All lines are read and the reader is closed before any writing starts, because the same file
     * is later replaced by the move. Each output line ends in "\r\n", whatever line ending the
     * input used.
     */
    public static void encrypt(File file){
        try{
            SimpleKey key = SimpleKeyFactory.generateKey();
            List<String> encryptedLines = new ArrayList<>();

            List<String> readLines = new ArrayList<>();
            FileReader fileReader = new FileReader(file);
            BufferedReader fileBufReader = new BufferedReader(fileReader);

            String readLine;
            while((readLine = fileBufReader.readLine()) != null)
                readLines.add(readLine);

            fileBufReader.close();
            fileReader.close();

            for(String aReadLine : readLines){
                StringBuilder encryptedLineBuilder = new StringBuilder();
                for(char aChar : aReadLine.toCharArray()){
                    encryptedLineBuilder.append(key.getCharKey(aChar));
                }
                encryptedLines.add(encryptedLineBuilder.toString());
            }

            File tempFile = new File(SpecificMobDisable.getPluginDataFolder() + "\\WorkDir\\" + "temp.txt");
            FileWriter fileWriter = new FileWriter(tempFile, true);

            for(String aEncryptedLine : encryptedLines)
                fileWriter.write(aEncryptedLine + "\r\n");

            fileWriter.flush();
            fileWriter.close();

            // REPLACE_EXISTING lets the move overwrite the original file.
            Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);

            // The key is saved only after the move succeeds. An IOException anywhere earlier skips
            // this call, so any previous key file stays as it was.
            saveSimpleKey(key);
        }catch(IOException exception){
            PluginMessenger.sendConsoleErrorMessage("Something went wrong when trying to edit some data" + exception.getMessage() + Arrays.toString(exception.getStackTrace()));
        }
    }

    /**
     * Needs the key that encrypt saved for this file, because encrypt generates and saves a new
     * key on every call. Here the temp file is opened without append, so any earlier contents are
     * truncated first.
     */
    public static void decrypt(File file, SimpleKey simpleKey){
        try{
            List<String> readLines = new ArrayList<>();
            List<String> decryptedLines = new ArrayList<>();

            FileReader fileReader = new FileReader(file);
            BufferedReader fileBufReader = new BufferedReader(fileReader);

            String line;
            while((line = fileBufReader.readLine()) != null)
                readLines.add(line);

            fileBufReader.close();
            fileReader.close();

            for(String readLine : readLines){
                StringBuilder decryptedLineBuilder = new StringBuilder();

                for(char aChar : readLine.toCharArray()){
                    decryptedLineBuilder.append(simpleKey.getChar(aChar));
                }
                decryptedLines.add(decryptedLineBuilder.toString());
            }

            File tempFile = new File(SpecificMobDisable.getPluginDataFolder() + "\\WorkDir\\" + "temp.txt");
            FileWriter fileWriter = new FileWriter(tempFile);

            for(String decryptedLine : decryptedLines){
                fileWriter.write(decryptedLine + "\r\n");
            }

            fileWriter.flush();
            fileWriter.close();
            Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }catch(IOException exception){
            PluginMessenger.sendConsoleErrorMessage("Something went wrong when trying to edit some data" + exception.getMessage() + Arrays.toString(exception.getStackTrace()));
        }
    }

    /**
     * Writes each character from getCharKeys on its own line in key.key, overwriting any earlier
     * key file. This is the line format readSimpleKey parses.
     */
    public static void saveSimpleKey(SimpleKey simpleKey){
        try{
            File keyFile = new File(SpecificMobDisable.getPluginDataFolder() + "\\WorkDir\\" + "key.key");
            FileWriter fileWriter = new FileWriter(keyFile);

            StringBuilder dataToWrite = new StringBuilder();
            for(char aChar : simpleKey.getCharKeys())
                dataToWrite.append(aChar).append("\r\n");

            fileWriter.write(dataToWrite.toString());

            fileWriter.flush();
            fileWriter.close();
        }catch(IOException exception){
            PluginMessenger.sendConsoleErrorMessage("Something went wrong when trying to save the key file" + exception.getMessage() + Arrays.toString(exception.getStackTrace()));
        }
    }

    public static SimpleKey readSimpleKey(File keyFile){
        try{
            FileReader keyFileReader = new FileReader(keyFile);
            BufferedReader keyFileBufReader = new BufferedReader(keyFileReader);

            char[] charSet = new char[26];
            int counter = 0;
            String line;
            while((line = keyFileBufReader.readLine()) != null){
                charSet[counter] = line.charAt(0);
                counter++;
            }

            keyFileBufReader.close();
            keyFileReader.close();

            return new SimpleKey(charSet);
        }catch(IOException exception){
            PluginMessenger.sendConsoleErrorMessage("Something went wrong when trying to read the key file" + exception.getMessage() + Arrays.toString(exception.getStackTrace()));
        }

        return null;
    }

    public static void deleteSimpleKeyFile(File simpleKey){
        simpleKey.delete();
    }
}
