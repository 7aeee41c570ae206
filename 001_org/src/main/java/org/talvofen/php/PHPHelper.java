package org.talvofen.php;

import org.talvofen.helper.Helper;

/**
 * The documentation of a PHP function, read by PHPHelpers from its function XML document.
 */
public class PHPHelper implements Helper
{
    private String name;
    private String signature;
    private String description;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSignature()
    {
        return signature;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * The function name is what the helper combo shows and searches.
     */
    public String toString()
    {
        return name;
    }
}
