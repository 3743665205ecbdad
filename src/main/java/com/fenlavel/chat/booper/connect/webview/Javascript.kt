/*
 * Holds JavaScript source, as constants and small string builders, for the app to run inside a
 * WebView during network login. Scripts that extract data hand it back by calling `reportResult`
 * on a host-provided `Beeper` object with a JSON string, and `asyncWrapper` turns any awaited
 * expression into such a report. The other scripts change the page: they click through consent or
 * app-offer screens, remove elements, or pin heights and widths to the viewport. The two layout
 * fixes store a cleanup function on `window`, so running one again first tears down the observer,
 * interval and listeners left by the previous run.
 */
package com.fenlavel.chat.booper.connect.webview

object Javascript {

    /**
     * `js` must be a single expression, because it is placed right after `await` in `const result
     * = ...`. Trimming keeps a leading newline from sitting between `await` and the expression.
     * The awaited value goes through `JSON.stringify`, so a promise resolving to `{token: "x"}` is
     * reported as the text `{"token":"x"}`.
     */
    fun asyncWrapper(js: String): String {
        return """
            async function executeExtractJs() {
                const result = await ${js.trim()};
                Beeper.reportResult(JSON.stringify(result));
            }
            executeExtractJs();
        """.trimIndent()
    }

    /**
     * Evaluates to a Promise expression, so it can be passed to `asyncWrapper`. It reads
     * `localStorage.token` through the window of a new iframe with no `src`, which shares the
     * page's origin. It polls every 200 ms and stops at the first non-empty value. A JSON-quoted
     * value is parsed, and any other value is used raw. The value is reported from inside the
     * interval as `{"token": ...}`.
     */
    val pollDiscordToken = """
        new Promise(resolve => {
          const iframe = document.createElement('iframe')
          document.head.append(iframe)

          const i = setInterval(() => {
            const t = iframe.contentWindow.localStorage.token
            if (t) {
              clearInterval(i)

              let parsedToken;
              try {
                parsedToken = JSON.parse(t)
              } catch (e) {
                parsedToken = t // fallback if not JSON
              }

              const jsonValue = JSON.stringify({ token: parsedToken })
              Beeper.reportResult(jsonValue)
            }
          }, 200)
        })""".trimIndent()

    /**
     * Parses `localConfig_v2` from localStorage and looks up `teams` by `lastActiveTeamId` to read
     * that team's token. `JSON.parse` throws if the key is missing or holds invalid JSON.
     */
    val slackAuthToken = """
        const object = JSON.parse(window.localStorage.localConfig_v2)
        const last = object.teams[object.lastActiveTeamId]
        const result = { "token": last.token }
        console.log(localStorage.localConfig_v2)
    """.trimIndent()

    /**
     * Every 500 ms, looks for the element whose `data-qa` attribute matches, clicks it once, then
     * clears the interval. If the element never appears, the interval keeps running for as long as
     * the page lives.
     */
    val slackSkipFinalScreen = """
        // Interval in milliseconds (e.g., check every 500 ms)
        const interval = 500;

        // Create an interval to check for the button
        const checkButtonInterval = setInterval(() => {
            const button = document.querySelector('[data-qa="ssb_redirect_open_in_browser"]');
            if (button) {
                console.log('Beep boop skipping - Skip button found')
                button.click()
                clearInterval(checkButtonInterval); // Stop checking
            } else {
                console.log("Beep boop -> not yet")
            }      
        }, interval);
    """.trimIndent()

    /**
     * Opens an `EventSource` on the relative path `/realtime/connect`, which resolves against the
     * current page's origin. The message handler only logs.
     */
    val listenToSSE = """
        let eventSource = new EventSource("/realtime/connect")
        eventSource.onmessage = function(event) {
            console.log('EventSource onmessage invoked!')
        };
    """.trimIndent()

    /**
     * Removes only the first element with that class. If there is none, indexing gives `undefined`
     * and the `remove()` call throws.
     */
    val removeLinkedInOAuthOptions = """
        document.getElementsByClassName('alternate-signin-container')[0].remove() 
    """.trimIndent()

    /**
     * `skip` runs only on the window `load` event, so nothing happens if the script is injected
     * after load has fired. `getElementsByClassName` with space-separated names matches elements
     * that carry all of those classes. Only the first match is clicked.
     */
    val skipInstagramAppOfferScreen = """
        function skip() {
            let button = document.getElementsByClassName("x5yr21d _acan _acao _acas _aj1- _ap30")[0]
            if (button) {
                console.log('Beep boop SIAOS - First button found')
                button.click()
            } else {
                console.log("Beep boop SIAOS - First button not found")
            }
        }

        window.addEventListener("load", skip)
    """.trimIndent()

    /**
     * Finds the first `div[role="dialog"]` that contains at least one button. It then climbs
     * `parentNode` until it reaches the ancestor that is a direct child of `body`, and removes
     * that whole subtree. Each step returns early when its lookup fails. A dialog outside `body`
     * ends the climb with a null parent, so nothing is removed.
     */
    var hideInstagramConsentModal = """
        function hideCookieBanner() {
          console.log("Starting hideCookieBanner function...");

          // 1. Find the dialog with role="dialog" and at least one button
          const cookieDialog = findCookieDialog();

          if (!cookieDialog) {
            console.log("Error: Could not find the cookie dialog.");
            return; // Exit if dialog not found
          }

          console.log("Step 1: Found the cookie dialog.");

          // 2. Find the most parent div inside <body>
          const modalDiv = findModalDiv(cookieDialog);

          if (!modalDiv) {
            console.log(
              "Error: Could not find the modal div inside the body.  DOM traversal failed."
            );
            return; // Exit if modal div not found
          }

          console.log("Step 2: Found the modal div inside the body.");

          // 3. Remove the modal div
          removeCookieBanner(modalDiv);
        }

        function findCookieDialog() {
          console.log("Attempting to find cookie dialog...");

          // Try to find the dialog with role="dialog" and at least one button
          const dialog = Array.from(
            document.querySelectorAll('div[role="dialog"]')
          ).find((dialog) => {
            const buttons = dialog.querySelectorAll("button");
            return buttons.length >= 1; // Check for at least one button
          });

          if (!dialog) {
            console.log("Could not find a dialog with at least one button.");
            return null;
          }

          console.log("Successfully found cookie dialog.");
          return dialog;
        }

        function findModalDiv(startElement) {
          console.log("Attempting to find modal div...");
          let modalDiv = startElement;

          while (modalDiv.parentNode && modalDiv.parentNode !== document.body) {
            modalDiv = modalDiv.parentNode;
          }

          if (modalDiv.parentNode === document.body) {
            console.log("Successfully found modal div.");
            return modalDiv;
          } else {
            console.log("Could not find modal div inside the body.");
            return null;
          }
        }

        function removeCookieBanner(elementToRemove) {
          console.log("Attempting to remove cookie banner...");
          try {
            elementToRemove.remove();
            console.log("Cookie banner removed successfully!");
          } catch (error) {
            console.log("Error removing cookie banner:", error);
          }
        }

        // Run the function to hide the cookie banner
        hideCookieBanner();
    """.trimIndent()

    /**
     * The function declaration is hoisted, so it can be called before its definition. The dialog
     * only gates the action: the button clicked is the second `tabindex="0"` button in the whole
     * document, not one inside the dialog. Fewer than two such buttons means no click.
     */
    val declineInstagramCookies = """
        const dialog = findCookieDialog();
        const buttons = document.querySelectorAll('button[tabindex="0"]');
        if (dialog && buttons.length > 1) {
          buttons[1].click();
        }

        function findCookieDialog() {
          console.log("Attempting to find cookie dialog...");

          // Try to find the dialog with role="dialog" and at least one button
          const dialog = Array.from(
            document.querySelectorAll('div[role="dialog"]')
          ).find((dialog) => {
            const buttons = dialog.querySelectorAll("button");
            return buttons.length >= 1; // Check for at least one button
          });

          if (!dialog) {
            console.log("Could not find a dialog with at least one button.");
            return null;
          }

          console.log("Successfully found cookie dialog.");
          return dialog;
        }
    """.trimIndent()

    /**
     * On `load`, clicks the first match of one class set and then the first match of a second
     * class set. Each lookup is independent, so a missing first button does not stop the second
     * click.
     */
    val autoAcceptInstagramGDPR = """
        function clickAccept() {
            var button = document.getElementsByClassName("_a9-- _ap36 _a9_0")[0]
            if (button) {
                console.log("Beep boop AAIG - First button found")
                button.click()
            } else {
                console.log("Beep boop AAIG - First button not found")
            }
            
            button = document.getElementsByClassName("_acan _acap _acaq _acas _acav _aj1- _ap30")[0]
            if (button) {
                console.log("Beep boop AAIG - Second button found")
                button.click()
            } else {
                console.log("Beep boop AAIG - Second button not found")
            }
        }

        window.addEventListener("load", clickAccept)
    """.trimIndent()

    /**
     * Tries once, 2000 ms after injection, to click the first element carrying all the listed
     * classes. There is no retry if it is absent then.
     */
    val autoAcceptFacebookGDPR = """
        function clickAccept() {
            var button = document.getElementsByClassName("_42ft _4jy0 _al65 _4jy3 _4jy1 selected _51sy")[0]
            if (button) {
                console.log("Beep boop AAFG - First button found")
                button.click()
            } else {
                console.log("Beep boop AAFG - First button not found")
            }
        }

        setTimeout(clickAccept, 2000)
    """.trimIndent()

    /**
     * Focus the first visible <input> and bring it into view.
     */
    fun focusFirstInput(): String = """
        const firstField = Array.from(document.querySelectorAll('input', 'button'))
          .find(el =>
            el.type !== 'hidden' &&
            el.offsetParent !== null &&
            getComputedStyle(el).visibility !== 'hidden'
          );
        firstField.scrollIntoView({ behavior: 'smooth', block: 'center' });
        firstField.focus();
    """.trimIndent()

    /**
     * `fix` pins `html`, `body` and `#react-root` to `window.innerHeight` in px. It lets the
     * parent of `main` grow with `minHeight` 0 and resets any nonzero `scrollLeft` below `main`.
     * It runs immediately, every 500 ms, on resize, and on child-list changes. The observer does
     * not watch attributes, so the style writes in `fix` do not trigger it again.
     */
    val twitterLoginLayoutFix: String = """
        (function() {
            if (window.__beeperTwitterLoginFixCleanup) {
                window.__beeperTwitterLoginFixCleanup();
            }
            function fix() {
                var h = window.innerHeight + 'px';
                document.documentElement.style.height = h;
                document.body.style.height = h;
                var root = document.getElementById('react-root');
                if (root) root.style.height = h;
                var main = document.querySelector('main[role="main"]');
                if (main && main.parentElement) {
                    main.parentElement.style.flexGrow = '1';
                    main.parentElement.style.minHeight = '0';
                    main.querySelectorAll('*').forEach(function(el) {
                        if (el.scrollLeft) el.scrollLeft = 0;
                    });
                }
            }
            var observer = new MutationObserver(fix);
            observer.observe(document.body, { childList: true, subtree: true });
            var intervalId = setInterval(fix, 500);
            window.addEventListener('resize', fix);
            window.__beeperTwitterLoginFixCleanup = function() {
                observer.disconnect();
                clearInterval(intervalId);
                window.removeEventListener('resize', fix);
            };
            fix();
        })();
    """.trimIndent()

    /**
     * Sizes `#resource-center-modal` to the viewport height. It sets the first element with
     * "content" in its class to that height minus the heights of the header and footer matches,
     * floored at 0. For example, innerHeight 800, header 60 and footer 50 give content 690px.
     * There is no resize listener, so a new height is picked up within one 500 ms tick.
     */
    val amplitudeRcHeightFix: String = """
        (function() {
            if (window.__beeperRcHeightFixCleanup) {
                window.__beeperRcHeightFixCleanup();
            }
            function fixHeight() {
                var modal = document.getElementById('resource-center-modal');
                if (!modal) return;
                var h = window.innerHeight;
                modal.style.height = h + 'px';
                modal.style.maxHeight = h + 'px';
                var content = modal.querySelector('[class*="content"], [class*="Content"]');
                if (content && content.style) {
                    var header = modal.querySelector('[class*="header"], [class*="Header"]');
                    var footer = modal.querySelector('[class*="footer"], [class*="Footer"], [class*="tab"], [class*="Tab"]');
                    var usedHeight = (header ? header.offsetHeight : 0) + (footer ? footer.offsetHeight : 0);
                    var contentHeight = Math.max(0, h - usedHeight);
                    content.style.height = contentHeight + 'px';
                    content.style.minHeight = contentHeight + 'px';
                }
            }
            var observer = new MutationObserver(fixHeight);
            observer.observe(document.body, { childList: true, subtree: true });
            var intervalId = setInterval(fixHeight, 500);
            window.__beeperRcHeightFixCleanup = function() {
                observer.disconnect();
                clearInterval(intervalId);
            };
            fixHeight();
        })();
    """.trimIndent()

    /**
     * `width` is interpolated as a pixel value, so 390 becomes `'390px'`, on both `html` and
     * `body`, with horizontal overflow scrolling. The string is not trimmed, and its leading
     * indentation has no effect in JavaScript.
     */
    fun setDocumentWidth(width: Int): String = """
               document.documentElement.style.maxWidth = '${width}px';
               document.body.style.maxWidth = '${width}px';
               document.documentElement.style.overflowX = 'auto';
               document.body.style.overflowX = 'auto';
        """

    /**
     * After 500 ms, sets `html`, `body` and `#app-mount` to the viewport height. If `#app-mount`
     * is absent, the last assignment throws inside the timer callback after the first two heights
     * are already set.
     */
    val updateWindowHeight = """
        setTimeout(() => {
        const height = window.innerHeight + "px";
        document.documentElement.style.height = height; 
        document.body.style.height = height;
        document.getElementById('app-mount').style.height = height;
        }, 500);
    """.trimIndent()

    /**
     * Places `javascript` verbatim as the body of a function that runs after `delayMs`
     * milliseconds (1000 by default). The text must therefore be valid statements inside a
     * function body, and top-level `let`/`const` declarations in it stay local to that function.
     */
    fun setTimeout(javascript: String, delayMs: Int = 1000): String =
        """
            setTimeout(function () {
                $javascript
            }, $delayMs);
        """
}
