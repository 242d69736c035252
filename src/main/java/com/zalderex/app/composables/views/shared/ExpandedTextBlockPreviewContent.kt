/*
 * Supplies sample content for a private Compose preview of the expandable text block. The block
 * has no icon, an "About" title and a long two-paragraph placeholder text, so the collapsed state
 * and the show-more toggle can be seen.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable

@Composable
private fun ExpandedTextBlockPreview() {
    // Goes through the plain-string entry point, so no theme or header extras are set; the "\n\n"
    // in the text leaves a blank line between the two paragraphs.
    ExpandedTextBlockView(
        icon = null,
        title = "About",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Vivamus ut massa efficitur, gravida nibh a, volutpat arcu. Nulla facilisi. Fusce sed blandit felis. Pellentesque id porta eros. Maecenas ullamcorper nisi risus, et tincidunt lectus tempus eu. Vestibulum consequat placerat leo, id tempor tellus placerat in. Ut et elit quis turpis scelerisque sollicitudin quis quis ante. Quisque consequat imperdiet massa, ac ultricies elit ultricies a. Nullam semper arcu ac sapien pretium auctor. Proin et sapien nibh. Duis facilisis non augue et accumsan. Duis ut diam ultricies sapien lacinia iaculis. Donec tortor orci, gravida laoreet aliquam sit amet, suscipit non justo. Vestibulum sodales eget eros porttitor porta.\n\nMaecenas nec enim id est pellentesque porttitor. Morbi sed cursus lacus. Aliquam libero risus, sollicitudin dapibus risus et, malesuada tristique dui. Duis laoreet, justo a cursus pretium, nisi risus convallis lacus, quis molestie felis odio vitae velit. Quisque fermentum consectetur lectus in dignissim. Nunc gravida a enim nec sagittis. Ut nec varius nisl. Sed facilisis semper libero, vel laoreet dolor dignissim vitae. Aliquam erat volutpat."
    )
}
