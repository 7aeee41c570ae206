package org.talvofen.qagent;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class QualityAgentStatusBarItemTest {
    @Test
    void iconShowsTheHighestLevelListed() {
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        QualityAgentStatusBarItem item = new QualityAgentStatusBarItem();
        Error fatal = new DefaultError("f", "", Level.FATAL);
        ErrorList.add(new DefaultError("w", "", Level.WARNING));
        assertSame(QualityAgentStatusBarItem.getIcon(Level.WARNING), item.getIcon());
        ErrorList.add(fatal);
        ErrorList.add(new DefaultError("e", "", Level.ERROR));
        assertSame(QualityAgentStatusBarItem.getIcon(Level.FATAL), item.getIcon());
        // reporting the highest error lowers the icon to the next level listed
        ErrorList.remove(fatal);
        assertSame(QualityAgentStatusBarItem.getIcon(Level.ERROR), item.getIcon());
        while (ErrorList.size() > 0)
            ErrorList.remove(ErrorList.get(0));
        assertSame(QualityAgentStatusBarItem.getIcon(Level.REQUEST), item.getIcon());
    }
}
