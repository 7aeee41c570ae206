/*
 * Re-parses the editor's syntax area with the PHP Parser on each inspection and stores the
 * resulting PHPFile in the project, keyed by the editor file's string form.
 */
package org.talvofen.php;

import org.jedit.syntax.CodeInspector;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.parser.Parser;

public class PHPCodeInspector implements CodeInspector
{
    private CodeEditor editor;
    private PHPProject project;

    public PHPCodeInspector(PHPProject project, CodeEditor editor)
    {
        this.project = project;
        this.editor = editor;
    }

    public void inspect()
    {
        project.setPHPFile(editor.getFile().toString(), Parser.parseCode(editor.getSyntaxArea()));
    }
}
