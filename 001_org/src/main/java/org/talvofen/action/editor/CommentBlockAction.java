package org.talvofen.action.editor;

public class CommentBlockAction extends SurroundWithAction
{
    public CommentBlockAction()
    {
        super("editor.comment.block", "/* ", " */");
    }
}
