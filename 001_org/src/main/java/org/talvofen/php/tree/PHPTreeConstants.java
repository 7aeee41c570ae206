/*
 * Gives each parse-tree node type a fixed int id from 0 to 55 and a printable name. jjtNodeName
 * lists the names in id order, so an id indexes its name directly: JJTBITWISEANDEXPRESSION is 35
 * and jjtNodeName[35] is "BitwiseAndExpression". Both halves must stay aligned, because nothing in
 * this interface checks that they match.
 */
package org.talvofen.php.tree;

public interface PHPTreeConstants {
    /**
     * Interface fields are implicitly static and final, so every id here is a compile-time
     * constant; Java copies such values into the classes that read them, so renumbering an id
     * requires recompiling those classes too. JJTPHPPAGE at 0 names the first array entry,
     * "PhpPage".
     */
    public int JJTPHPPAGE = 0;

    public int JJTHTMLBLOCK = 1;

    public int JJTSTATEMENT = 2;

    public int JJTTHROWSTATEMENT = 3;

    public int JJTTRYBLOCK = 4;

    public int JJTENDOFSTATEMENT = 5;

    public int JJTEMBEDDEDHTML = 6;

    public int JJTDEFINESTATEMENT = 7;

    public int JJTLABELEDSTATEMENT = 8;

    public int JJTEXPRESSIONSTATEMENT = 9;

    public int JJTCOMPOUNDSTATEMENT = 10;

    public int JJTSELECTIONSTATEMENT = 11;

    public int JJTITERATIONSTATEMENT = 12;

    public int JJTJUMPSTATEMENT = 13;

    public int JJTPARAMETERLIST = 14;

    public int JJTPARAMETER = 15;

    public int JJTCLASSDECLARATION = 16;

    public int JJTCLASSMEMBERS = 17;

    public int JJTMEMBERDECLARATION = 18;

    public int JJTINTERFACEDECLARATION = 19;

    public int JJTINTERFACEMEMBERS = 20;

    public int JJTINTERFACEMEMBER = 21;

    public int JJTINCLUDESTATEMENT = 22;

    public int JJTECHOSTATEMENT = 23;

    public int JJTEXPRESSION = 24;

    public int JJTLOGICALTEXTOREXPRESSION = 25;

    public int JJTLOGICALTEXTXOREXPRESSION = 26;

    public int JJTLOGICALTEXTANDEXPRESSION = 27;

    public int JJTASSIGNMENTEXPRESSION = 28;

    public int JJTASSIGNMENTOPERATOR = 29;

    public int JJTCONDITIONALEXPRESSION = 30;

    public int JJTLOGICAL_OR_EXPRESSION = 31;

    public int JJTLOGICAL_AND_EXPRESSION = 32;

    public int JJTBITWISEOREXPRESSION = 33;

    public int JJTBITWISEXOREXPRESSION = 34;

    /**
     * ASTBitwiseAndExpression is the node class whose name matches this id; its jjtNodeName entry
     * at index 35 is "BitwiseAndExpression".
     */
    public int JJTBITWISEANDEXPRESSION = 35;

    public int JJTEQUALITYEXPRESSION = 36;

    public int JJTRELATIONALEXPRESSION = 37;

    public int JJTSHIFTEXPRESSION = 38;

    public int JJTADDITIVEEXPRESSION = 39;

    public int JJTMULTIPLICATIVEEXPRESSION = 40;

    public int JJTCASTEXPRESSION = 41;

    public int JJTUNARYEXPRESSION = 42;

    public int JJTPREFIXINCDECEXPRESSION = 43;

    public int JJTPOSTFIXINCDECEXPRESSION = 44;

    public int JJTINSTANCEOFEXPRESSION = 45;

    public int JJTPOSTFIXEXPRESSION = 46;

    public int JJTPRIMARYEXPRESSION = 47;

    public int JJTARRAY = 48;

    public int JJTCLASSINSTANTIATION = 49;

    public int JJTVARIABLE = 50;

    public int JJTARGUMENTEXPRESSIONLIST = 51;

    public int JJTCONSTANT = 52;

    public int JJTSTRING = 53;

    public int JJTDOUBLESTRINGLITERAL = 54;

    /**
     * Visibility at 55 is the highest id, so it is the last valid index into jjtNodeName, which
     * has 56 entries.
     */
    public int JJTVISIBILITY = 55;

    /**
     * A new node type needs both a new constant and a name inserted at the same position here;
     * inserting a name without renumbering the later constants shifts every following name by one.
     * The comma after "Visibility" is legal in a Java array initializer and adds no element.
     */
    public String[] jjtNodeName = { "PhpPage", "HtmlBlock", "Statement", "ThrowStatement", "TryBlock",
                                   "EndOfStatement", "EmbeddedHtml", "DefineStatement", "LabeledStatement",
                                   "ExpressionStatement", "CompoundStatement", "SelectionStatement",
                                   "IterationStatement", "JumpStatement", "ParameterList", "Parameter",
                                   "ClassDeclaration", "ClassMembers", "MemberDeclaration", "InterfaceDeclaration",
                                   "InterfaceMembers", "InterfaceMember", "IncludeStatement", "EchoStatement",
                                   "Expression", "LogicalTextOrExpression", "LogicalTextXorExpression",
                                   "LogicalTextAndExpression", "AssignmentExpression", "AssignmentOperator",
                                   "ConditionalExpression", "Logical_Or_Expression", "Logical_And_Expression",
                                   "BitwiseOrExpression", "BitwiseXorExpression", "BitwiseAndExpression",
                                   "EqualityExpression", "RelationalExpression", "ShiftExpression",
                                   "AdditiveExpression", "MultiplicativeExpression", "CastExpression",
                                   "UnaryExpression", "PrefixIncDecExpression", "PostfixIncDecExpression",
                                   "InstanceOfExpression", "PostfixExpression", "PrimaryExpression", "Array",
                                   "ClassInstantiation", "Variable", "ArgumentExpressionList", "Constant", "String",
                                   "DoubleStringLiteral", "Visibility", };
}
