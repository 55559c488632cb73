package com.galvatro.util.MarkDownViewUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Provides <i>tokens</i> for <i>texts</i>.
 */
public class CharacterProtector {

  /**
   * Both maps are kept in step so lookups work either way. Entries are only added, never removed.
   */
  private final ConcurrentMap<String, String> tokenByText = new ConcurrentHashMap<String, String>();
  private final ConcurrentMap<String, String> textByToken = new ConcurrentHashMap<String, String>();
  private Random random = new Random();

  private final static String ALPHANUMERIC = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";

  /**
   * Returns the token for a text. Registers a token when necessary.
   * 
   * @param text the text to protect
   * @return The token.
   */
  public String getToken(String text) {
    // ConcurrentHashMap rejects null keys, so a null text throws NullPointerException here.
    String token = tokenByText.get(text);
    if (token == null) {
      // Checking again under the lock lets two threads asking for the same new text share one
      // token instead of registering two.
      synchronized (tokenByText) {
        token = tokenByText.get(text);
        if (token == null) {
          token = registerToken(text);
        }
      }
    }
    return token;
  }

  /**
   * Returns the text for a token.
   * 
   * @param token a token previously returned by {@link #getToken(String)}
   * @return The text.
   */
  public String getText(String token) {
    return textByToken.get(token);
  }

  /**
   * Returns a read-only collection of tokens.
   *
   * @return read-only collection of tokens
   */
  public Collection<String> getTokens() {
    return Collections.unmodifiableSet(textByToken.keySet());
  }

  /**
   * Only called while holding the tokenByText lock.
   */
  private String registerToken(String text) {
    String token = generateToken();
    tokenByText.put(text, token);
    textByToken.put(token, text);
    return token;
  }

  // Builds a random 20-character alphanumeric token.
  private String generateToken() {
    StringBuilder builder = new StringBuilder();
    // Each token is 20 characters drawn from the 62 digits and letters.
    for (int i=0; i<20; i++) {
        builder.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
    }
    return builder.toString();
  }

  @Override
  public String toString() {
    return tokenByText.toString();
  }

}
