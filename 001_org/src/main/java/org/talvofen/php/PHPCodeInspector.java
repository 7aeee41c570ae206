package org.talvofen.php;

import org.jedit.syntax.CodeInspector;
import org.talvofen.editor.CodeEditor;
import org.talvofen.php.parser.PHPFile;
import org.talvofen.php.parser.Parser;

/**
 * Reparses the editor's text, stores the result in the project, keyed by the file's toString, and
 * shows its syntax errors.
 */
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
        PHPFile file = Parser.parseCode(editor.getSyntaxArea());
        project.setPHPFile(editor.getFile().toString(), file);
        PHPSupport.showErrors(editor, file);
    }
}
