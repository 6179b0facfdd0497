// Stand-in for the CSMaster base SDK's game actions that a role report names.
package com.cs.master.contacts;

public enum CSMasterGameAction {
    ENTER_SERVER, CREATE_ROLE, LEVEL_UP, EXIT_GAME
}
