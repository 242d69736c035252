/*
 * Header row in the info menu that carries a string resource id as its text, 0 when unset.
 */
package com.dalvino.parkguide.model;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
public class InfoMenuHeader extends InfoMenuRow {
    public int text = 0;

    public InfoMenuHeader() {
    }

    public InfoMenuHeader (int text) {
        this.text = text;
    }

    public int getText() {
        return text;
    }
}
