/*
 * Holds one HTML reference entry as plain strings: tag title, English word, description, key
 * parameters and all parameters, each set through its setter.
 */
package org.talvofen.html;

import org.talvofen.helper.Helper;

public class HTMLHelper implements Helper {
  private String allParams;

  private String description;

  private String englishWord;

  private String htmlTagTitle;

  private String keyParams;

  public String getAllParams() {
    return allParams;
  }

  public void setAllParams(String allParams) {
    this.allParams = allParams;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getEnglishWord() {
    return englishWord;
  }

  public void setEnglishWord(String englishWord) {
    this.englishWord = englishWord;
  }

  public String getHtmlTagTitle() {
    return htmlTagTitle;
  }

  public void setHtmlTagTitle(String htmlTagTitle) {
    this.htmlTagTitle = htmlTagTitle;
  }

  public String getKeyParams() {
    return keyParams;
  }

  public void setKeyParams(String keyParams) {
    this.keyParams = keyParams;
  }

  /**
   * A combo box listing these objects shows the tag title, which is null until setHtmlTagTitle is
   * called.
   */
  public String toString() {
    return getHtmlTagTitle();
  }
}
